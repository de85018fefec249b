/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for the camera permission for the scanner view; it shows no overlay of its own. */
public class CameraPermissionManager {
    private static final int REQUEST_CAMERA = 69;
    private final Activity activity;

    public CameraPermissionManager(Activity activity) {
        this.activity = activity;
    }

    public View getAskPermissionOverlay() {
        return null;
    }

    public void askForCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
