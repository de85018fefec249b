/*
 * Guards ScanDocumentActivity.scanDocument behind the camera permission. It either runs the scan
 * at once, shows the activity's rationale dialog with a pending request object, or asks the
 * system. The activity forwards onRequestPermissionsResult here, and the grant results are routed
 * to the scan, the permanent-denial dialog or the plain-denial path.
 */
package de.dallavex.allinone.ui.ocr;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ScanDocumentActivityPermissionsDispatcher {
    private static final int REQUEST_SCANDOCUMENT = 1;
    private static final String[] PERMISSION_SCANDOCUMENT = {"android.permission.CAMERA"};

    private ScanDocumentActivityPermissionsDispatcher() {
    }

    static void scanDocumentWithPermissionCheck(ScanDocumentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANDOCUMENT)) {
            target.scanDocument();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANDOCUMENT)) {
            // The rationale dialog receives a request object whose proceed and cancel methods
            // decide the outcome.
            target.showRationaleForCamera(new ScanDocumentActivityPermissionsDispatcher.ScanDocumentActivityScanDocumentPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANDOCUMENT, REQUEST_SCANDOCUMENT);
        }

    }

    static void onRequestPermissionsResult(ScanDocumentActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_SCANDOCUMENT:
                // After a denial, a false rationale flag means the user chose not to be asked
                // again, so the settings dialog is shown. Otherwise the plain denial path runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanDocument();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANDOCUMENT)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
            // Request codes other than REQUEST_SCANDOCUMENT are ignored.
            default:
        }
    }

    private static final class ScanDocumentActivityScanDocumentPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending request does not keep a destroyed activity alive.
         */
        private final WeakReference<ScanDocumentActivity> weakTarget;

        private ScanDocumentActivityScanDocumentPermissionRequest(ScanDocumentActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ScanDocumentActivity target = (ScanDocumentActivity)this.weakTarget.get();
            // If the activity has already been collected, proceed and cancel do nothing.
            if (target != null) {
                ActivityCompat.requestPermissions(target, ScanDocumentActivityPermissionsDispatcher.PERMISSION_SCANDOCUMENT, ScanDocumentActivityPermissionsDispatcher.REQUEST_SCANDOCUMENT);
            }

        }

        public void cancel() {
            ScanDocumentActivity target = (ScanDocumentActivity)this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }

        }
    }
}
