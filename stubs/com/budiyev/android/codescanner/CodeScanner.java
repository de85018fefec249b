// Stand-in: the code scanner (com.budiyev.android:code-scanner, not served). No camera: while the
// preview is active, each frame its view is given is decoded with ZXing (QR codes); a decoded code
// stops the preview (single scan) and goes to the decode callback, a decoder failure to the error
// callback.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

public class CodeScanner {

    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;
    private boolean released;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        view.scanner = this;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void startPreview() {
        if (!released) {
            previewActive = true;
        }
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public void releaseResources() {
        released = true;
        previewActive = false;
    }

    void decode(int[] pixels, int width, int height) {
        if (!previewActive) {
            return;
        }
        Result result;
        try {
            result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE)));
        } catch (NotFoundException e) {
            return;
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
            return;
        }
        previewActive = false;
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }
}
