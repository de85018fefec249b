package de.valvidex.core.capture;

import androidx.camera.core.W;
import androidx.camera.core.X;
import androidx.camera.core.d0;

//- One-shot image capture callback
//- Triggered when manually taking a photo, not live frames
public final class CaptureCallback extends W.d {

    public final FrameProcessor handler;

    public CaptureCallback(FrameProcessor handlerObj) {
        handler = handlerObj;
    }

    // Called when a manually triggered photo is captured
    @Override
    public final void onCaptureSuccess(d0 image) {
        super.onCaptureSuccess(image);
        // Unlike the live analyzer, this path always closes the image in finally, whether
        // processing succeeds or throws.
        try {
            // Push the captured YUV frame into the shared frame pipeline
            FrameProcessor.processImage(handler, image);
        } catch (Exception e) {
            // A processing failure ends the same way as a capture error: a toast, then
            // onCaptureError on the session's listener.
            CaptureCallbacks listener = handler.presenter;
            X cameraError = new X(0, "Exception thrown while processing image", e.getCause());
            ((CameraController) listener).reportCaptureError();
        } finally {
            image.close();
        }
    }

    @Override
    public final void onError(X exc) {
        super.onError(exc);
        ((CameraController) handler.presenter).reportCaptureError();
    }
}
