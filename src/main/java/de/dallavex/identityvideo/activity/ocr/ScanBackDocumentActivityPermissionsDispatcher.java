package de.dallavex.identityvideo.activity.ocr;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs scanBackDocument only once camera, audio and storage permissions are all held. The activity
 * forwards its permission results to onRequestPermissionsResult.
 */
final class ScanBackDocumentActivityPermissionsDispatcher {
    /**
     * Request code 2 is distinct from the codes the other dispatchers use, so results for other
     * requests fall to the default branch.
     */
    private static final int REQUEST_SCANBACKDOCUMENT = 2;

    private static final String[] PERMISSION_SCANBACKDOCUMENT = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ScanBackDocumentActivityPermissionsDispatcher() {}

    /**
     * Runs at once if all permissions are already held. If a rationale is due, the activity shows
     * one. Otherwise it asks the system directly with REQUEST_SCANBACKDOCUMENT.
     */
    static void scanBackDocumentWithCheck(ScanBackDocumentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANBACKDOCUMENT)) {
            target.scanBackDocument();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANBACKDOCUMENT)) {
            target.showRationaleForCamera(new ScanBackDocumentActivityPermissionsDispatcher.ScanBackDocumentPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANBACKDOCUMENT, REQUEST_SCANBACKDOCUMENT);
        }

    }

    static void onRequestPermissionsResult(ScanBackDocumentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCANBACKDOCUMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanBackDocument();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANBACKDOCUMENT)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }

    }

    /**
     * A weak reference lets a rationale dialog outlive the activity without keeping it alive. A
     * collected target turns both callbacks into no-ops.
     */
    private static final class ScanBackDocumentPermissionRequest implements PermissionRequest {
        private final WeakReference<ScanBackDocumentActivity> weakTarget;

        private ScanBackDocumentPermissionRequest(ScanBackDocumentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            ScanBackDocumentActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ScanBackDocumentActivityPermissionsDispatcher.PERMISSION_SCANBACKDOCUMENT, ScanBackDocumentActivityPermissionsDispatcher.REQUEST_SCANBACKDOCUMENT);
            }

        }

        public void cancel() {
            ScanBackDocumentActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }

        }
    }
}
