package de.dallavex.ocr.view;

import com.microblink.blinkid.util.CameraPermissionManager;
import com.microblink.blinkid.view.CameraEventsListener;

/**
 * Passes the scanner camera's events on: a missing permission is asked for again, a camera error
 * ends the scan as a scanner error.
 */
public class OcrCameraEventListener implements CameraEventsListener {

    private final CameraPermissionManager cameraPermissionManager;
    private final OcrScanActivity activity;

    public OcrCameraEventListener(CameraPermissionManager cameraPermissionManager, OcrScanActivity activity) {
        this.cameraPermissionManager = cameraPermissionManager;
        this.activity = activity;
    }

    @Override
    public void onCameraPermissionDenied() {
        cameraPermissionManager.askForCameraPermission();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.onMicroblinkError(throwable);
    }
}
