package de.valvidex.core.capture;

import androidx.camera.core.J;
import androidx.camera.core.d0;

import de.valvidex.core.capture.tensorflow.IDnowTFOverlayView;

//- Frame analyzer for the camera's image analysis use case
//- Processes live frames unless the controller is in still-capture mode
public final class FrameAnalyzer implements J.a {

    public final FrameProcessor handler;

    public FrameAnalyzer(FrameProcessor handlerObj) {
        handler = handlerObj;
    }

    // Called for every camera frame in live mode
    @Override
    public final void b(d0 image) {
        // The presenter must be a CameraController, or every frame fails here with
        // ClassCastException.
        CameraController cam = (CameraController) handler.presenter;
        long now = System.currentTimeMillis();
        // Process when analysis is active, when the capture time is -1 (immediate),
        // or when the timeout since the capture time has elapsed (-2 means no capture time set)
        if (cam.isAnalysisActive() || cam.lastFrameTime == -1L || (cam.lastFrameTime != -2L && (cam.lastFrameTime + cam.timeoutMillis) <= now)) {
            if (!cam.frameMode) {
                // On success this returns without closing the frame and leaves closing it to
                // processImage. The frame is closed here only when processing throws.
                try {
                    // Pipe the frame to the processor
                    FrameProcessor.processImage(handler, image);
                    return;
                } catch (Exception ignored) {
                    image.close();
                    return;
                }
            }
        }

        // Release frame buffer and clear overlay
        image.close();
        // Every frame that is not processed clears the overlay, so boxes from the last processed
        // frame do not stay on screen.
        IDnowTFOverlayView overlay = handler.detectionController.overlay;
        if (overlay != null) {
            overlay.clear();
        }
    }
}
