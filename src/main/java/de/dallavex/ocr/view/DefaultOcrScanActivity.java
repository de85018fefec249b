/*
 * Ready-made OcrScanActivity that reads OcrSettings from its launch intent, keeps portrait
 * orientation and collects scan outcomes into an OcrResult. A completed scan is returned only if
 * the result is valid, with code RESULT_OK. A manually saved photo is returned with code 4, and
 * BlinkID errors and timeouts cancel with codes 1 and 2. Returned results travel back under
 * "OCR_RESULT" together with OCR_RESULT_ACTION_KEY set to OCR_RESULT_GO_NEXT.
 */
package de.dallavex.ocr.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.microblink.blinkid.hardware.orientation.Orientation;

import de.dallavex.ocr.R;
import de.dallavex.ocr.sdk.OcrOrientationSettings;
import de.dallavex.ocr.sdk.OcrResult;
import de.dallavex.ocr.sdk.OcrSettings;
import de.dallavex.ocr.utils.ScannedData;

public class DefaultOcrScanActivity extends OcrScanActivity {

    private static final String OCR_SETTINGS = "OCR_SETTINGS";
    private static final String KEY_IS_FRONT = "KEY_IS_FRONT";
    public static final String OCR_RESULT_ACTION_KEY = "OCR_RESULT_ACTION_KEY";

    public static final int OCR_RESULT_GO_NEXT = 101;

    private OcrResult ocrResult;
    private OcrSettings ocrSettings;

    public static Intent getIntent(Context context, OcrSettings ocrSettings) {
        Intent intent = new Intent(context, DefaultOcrScanActivity.class);
        intent.putExtra(OCR_SETTINGS, ocrSettings);

        return intent;
    }

    /**
     * Same as above, but also stores the KEY_IS_FRONT flag in the intent.
     */
    public static Intent getIntent(Context context, OcrSettings ocrSettings, boolean isFrontSide) {
        Intent intent = new Intent(context, DefaultOcrScanActivity.class);
        intent.putExtra(OCR_SETTINGS, ocrSettings);
        intent.putExtra(KEY_IS_FRONT, isFrontSide);

        return intent;
    }

    @Override
    protected OcrSettings ocrSettings() {
        return ocrSettings;
    }

    @Override
    protected OcrOrientationSettings orientationSettings() {
        return new OcrOrientationSettings(true, Orientation.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that ocrSettings() already returns the settings if the
        // base class asks for them during its own setup.
        ocrSettings = getIntent().getParcelableExtra(OCR_SETTINGS);

        super.onCreate(savedInstanceState);

        ocrResult = new OcrResult();

        // If the timeout fires, onOcrScanningTimeout cancels the screen with code 2.
        startCountingTimeout();
    }

    @Override
    public void onOcrScanningDone(ScannedData scannedData, String frontPictureUri) {
        ocrResult.setScannedData(scannedData);
        ocrResult.setDocumentType(ocrSettings.getDocumentType());
        ocrResult.setImagePath(frontPictureUri);
        finishOcr();
    }

    @Override
    public void onOcrScanningDone(ScannedData scannedData, String frontPictureUri, String backPictureUri) {
        ocrResult.setScannedData(scannedData);
        ocrResult.setDocumentType(ocrSettings.getDocumentType());
        ocrResult.setImagePath(frontPictureUri);
        ocrResult.setBackImagePath(backPictureUri);
        finishOcr();
    }

    @Override
    protected void onFirstSideScanned() {
    }

    @Override
    public void onMicroblinkError(Throwable throwable) {
        Toast.makeText(this, R.string.ocr_defaultscan_error, Toast.LENGTH_SHORT).show();
        finishWithCancel(1);
    }

    @Override
    public void onOcrScanningTimeout() {
        finishWithCancel(2);
    }

    @Override
    public void onUnrecoverableError(Throwable throwable) {
    }

    private void finishOcr() {
        // An invalid result returns without finishing, so the activity stays open.
        if (!ocrResult.isValid()) return;

        ocrResult.setResultCode(RESULT_OK);
        passOcrDataAndFinishActivity();
    }

    private void finishOcrAfterManualScan() {
        ocrResult.setResultCode(4);
        passOcrDataAndFinishActivity();
    }

    private void passOcrDataAndFinishActivity() {
        // Reuses the launch intent as the result, so the caller also gets back the OCR_SETTINGS
        // and KEY_IS_FRONT extras it sent.
        Intent result = getIntent();
        result.putExtra("OCR_RESULT", ocrResult);
        result.putExtra(OCR_RESULT_ACTION_KEY, OCR_RESULT_GO_NEXT);

        // The activity result is always RESULT_OK here; the outcome itself is carried in
        // ocrResult's own result code.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onManualPhotoSaved(String uri) {
        // The manual photo path replaces any image path and skips the validity check that
        // finishOcr applies.
        ocrResult.setImagePath(uri);
        finishOcrAfterManualScan();
    }
}
