package de.valvidex.core.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.facetec.sdk.A;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.BitmapWrapper;
import de.valvidex.core.data.CaptureParams;
import de.valvidex.core.data.SessionData;
import de.valvidex.core.util.CountdownTimer;
import de.valvidex.core.util.RequestThrottle;

//- Converts bitmaps into NV21-style YUV frames
//- Hands the resulting frames to the camera controller
public final class YuvFrameProcessor implements FrameSink {

    public final FrameProcessor handler;
    public final RequestThrottle throttle;
    public final FrameRequestListener requester;
    public CountdownTimer listener;
    public final SessionData dataSink;

    public YuvFrameProcessor(FrameProcessor handlerObj, FrameRequestListener reqListener) {
        handler = handlerObj;
        throttle = new RequestThrottle();
        requester = reqListener;
        dataSink = IDnowOrchestrator.getInstance().sessionData;
    }

    // Converts a bitmap to a YUV frame and pushes it to the camera controller
    public final void convertBitmapToYuv(Bitmap bmp) {
        if (bmp != null) {
            CaptureSettings settings = handler.frameSize;
            // Both dimensions must be set. A -1 in either means the frame size is not known yet,
            // and the bitmap is dropped.
            if (settings.height != -1 && settings.width != -1) {
                int targetW = settings.width;
                int targetH = settings.height;

                // Scale bitmap to the target resolution before YUV conversion
                Matrix xform = new Matrix();
                // CENTER keeps the aspect ratio, so the result can fall short of the target in one
                // dimension. For example, 1000x1000 into 1280x720 scales by 0.72 to 720x720.
                xform.setRectToRect(
                        new RectF(0.0f, 0.0f, bmp.getWidth(), bmp.getHeight()),
                        new RectF(0.0f, 0.0f, targetW, targetH),
                        Matrix.ScaleToFit.CENTER
                );
                BitmapWrapper scaled = new BitmapWrapper(
                        Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), xform, true)
                );

                Bitmap scaledBitmap = scaled.bitmap;
                if (scaledBitmap != null) {
                    // The loops use the scaled bitmap's own size, not the target size.
                    int w = scaledBitmap.getWidth(), h = scaledBitmap.getHeight();
                    int total = w * h;
                    int[] pixels = new int[total];
                    scaledBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

                    // The Y plane takes one byte per pixel and the interleaved chroma half that.
                    // For 1280x720 this is 921600 + 460800 = 1382400 bytes. chromaIdx starts right
                    // after the Y plane.
                    byte[] yuvData = new byte[(total * 3) / 2];
                    int outIdx = 0, chromaIdx = total;

                    // BT.601 RGB to YUV conversion
                    for (int row = 0; row < h; row++) {
                        for (int col = 0; col < w; col++) {
                            int pixelIdx = (row * w) + col;
                            int rgb = pixels[pixelIdx];
                            int r = (rgb & 0x00FF0000) >> 16;
                            int g = (rgb & 0x0000FF00) >> 8;
                            int b = (rgb & 0x000000FF);

                            int luma = (A.a(b, 25, g * 129 + r * 66, 128) >> 8) + 16;
                            int cb = (A.a(b, 112, r * -38 - g * 74, 128) >> 8) + 128;
                            // For white (255,255,255), cr = ((0 + 128) >> 8) + 128 = 128, the
                            // neutral chroma value.
                            int cr = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;

                            // Clamping before the byte cast stops out-of-range values from
                            // wrapping; 256 would otherwise become 0.
                            if (luma < 0) luma = 0; else if (luma > 255) luma = 255;
                            yuvData[outIdx++] = (byte) luma;

                            // Interleave chroma at half rate
                            if (row % 2 == 0 && pixelIdx % 2 == 0) {
                                if (cr < 0) cr = 0; else if (cr > 255) cr = 255;
                                yuvData[chromaIdx++] = (byte) cr;
                                if (cb < 0) cb = 0; else if (cb > 255) cb = 255;
                                yuvData[chromaIdx++] = (byte) cb;
                            }
                        }
                    }

                    // Hand the YUV frame to the camera controller
                    CaptureCallbacks cb = handler.presenter;
                    // Both params share the same yuvData array, so a change made through one is
                    // visible through the other.
                    CaptureParams first = new CaptureParams(targetW, yuvData, targetH, 0);
                    CaptureParams second = new CaptureParams(targetW, yuvData, targetH, 0);
                    ((CameraController) cb).onFrameCaptured(first, second);
                }
            }
        }
    }
}
