package de.dallavex.identityvideo.activity.ocr;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs scanFrontDocument only once camera, audio and storage permissions are all held. The
 * activity forwards its permission results to onRequestPermissionsResult.
 */
final class ScanFrontDocumentActivityPermissionsDispatcher {
    /**
     * Request code 3 must stay distinct from the codes in the other dispatchers, or a result could
     * start the wrong action.
     */
    private static final int REQUEST_SCANFRONTDOCUMENT = 3;

    private static final String[] PERMISSION_SCANFRONTDOCUMENT = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ScanFrontDocumentActivityPermissionsDispatcher() {}

    /**
     * Runs at once when all permissions are held. If a rationale is due, the activity shows one
     * before asking. Otherwise the system prompt is requested straight away.
     */
    static void scanFrontDocumentWithCheck(ScanFrontDocumentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANFRONTDOCUMENT)) {
            target.scanFrontDocument();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANFRONTDOCUMENT)) {
            target.showRationaleForCamera(new ScanFrontDocumentActivityPermissionsDispatcher.ScanFrontDocumentPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANFRONTDOCUMENT, REQUEST_SCANFRONTDOCUMENT);
        }

    }

    static void onRequestPermissionsResult(ScanFrontDocumentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCANFRONTDOCUMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanFrontDocument();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SCANFRONTDOCUMENT)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }

                // Returning here ends the switch just as a break would.
                return;
            default:
        }
    }

    /**
     * Keeps only a weak reference to the activity so a pending rationale does not keep it alive.
     * Both callbacks do nothing after it is collected.
     */
    private static final class ScanFrontDocumentPermissionRequest implements PermissionRequest {
        private final WeakReference<ScanFrontDocumentActivity> weakTarget;

        private ScanFrontDocumentPermissionRequest(ScanFrontDocumentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            ScanFrontDocumentActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ScanFrontDocumentActivityPermissionsDispatcher.PERMISSION_SCANFRONTDOCUMENT, ScanFrontDocumentActivityPermissionsDispatcher.REQUEST_SCANFRONTDOCUMENT);
            }

        }

        public void cancel() {
            ScanFrontDocumentActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }

        }
    }
}
