package de.valvidex.core.capture;

import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.camera.core.J;
import androidx.camera.core.W;

//- Display rotation listener for the camera capture orientation
//- Keeps the capture and analysis use cases rotated relative to the display
public final class OrientationListener implements DisplayManager.DisplayListener {

    public final CameraController owner;

    public OrientationListener(CameraController ownerObj) {
        owner = ownerObj;
    }

    // Called when a display is removed — no action needed here
    @Override
    public final void onDisplayRemoved(int displayId) {}

    // Called when a display changes
    @Override
    public final void onDisplayChanged(int displayId) {
        // Ignore events from displays other than the one we're capturing on
        if (displayId == owner.displayId) {
            // Each use case stays null until startCamera creates it for its mode, so each one is
            // checked separately.
            if (owner.display != null) {
                // Update capture and analysis rotation to match the new device orientation
                W imageCaptureUseCase = owner.imageCapture;
                if (imageCaptureUseCase != null) {
                    // The rotation is read fresh from the display on every event. The value
                    // captured in startCamera goes stale once the device turns.
                    imageCaptureUseCase.u0(owner.display.getRotation());
                }
                J analysisUseCase = owner.imageAnalysis;
                if (analysisUseCase != null) {
                    analysisUseCase.o0(owner.display.getRotation());
                }
            }
        }
    }

    @Override
    public final void onDisplayAdded(int displayId) {}
}
