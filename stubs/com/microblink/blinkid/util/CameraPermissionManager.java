/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for the camera permission and covers the camera preview until it is granted. */
public class CameraPermissionManager {

    private static final int REQUEST_CAMERA_PERMISSION = 69;

    private final Activity activity;
    private View askPermissionOverlay;

    public CameraPermissionManager(Activity activity) {
        this.activity = activity;
    }

    private boolean isGranted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The overlay that covers the preview while the permission is missing, null when it is granted. */
    public View getAskPermissionOverlay() {
        if (isGranted()) {
            return null;
        }
        askPermissionOverlay = new View(activity);
        askPermissionOverlay.setBackgroundColor(Color.BLACK);
        return askPermissionOverlay;
    }

    public void askForCameraPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && askPermissionOverlay != null && isGranted()) {
            askPermissionOverlay.setVisibility(View.GONE);
        }
    }
}
