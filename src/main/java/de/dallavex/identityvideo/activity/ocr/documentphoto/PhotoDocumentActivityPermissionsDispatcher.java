package de.dallavex.identityvideo.activity.ocr.documentphoto;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Gates the front and back camera start on the storage permission alone. Each action has its own
 * request code so one result handler can tell them apart.
 */
final class PhotoDocumentActivityPermissionsDispatcher {
    /**
     * Codes 0 and 1 are distinct from each other and from the 2 to 4 in the other dispatchers.
     */
    private static final int REQUEST_STARTFRONTCAMERA = 0;

    private static final int REQUEST_STARTBACKCAMERA = 1;

    private static final String[] PERMISSION_STARTFRONTCAMERA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTBACKCAMERA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private PhotoDocumentActivityPermissionsDispatcher() {}

    /**
     * Runs at once when the permission is held. If a rationale is due, the activity is shown one.
     * Otherwise it asks directly with REQUEST_STARTFRONTCAMERA.
     */
    static void startFrontCameraWithCheck(PhotoDocumentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTFRONTCAMERA)) {
            target.startFrontCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTFRONTCAMERA)) {
            target.showRationaleForCamera(new PhotoDocumentActivityPermissionsDispatcher.StartFrontCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTFRONTCAMERA, REQUEST_STARTFRONTCAMERA);
        }

    }

    /**
     * Same order as the front camera, but the result comes back under REQUEST_STARTBACKCAMERA.
     */
    static void startBackCameraWithCheck(PhotoDocumentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTBACKCAMERA)) {
            target.startBackCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTBACKCAMERA)) {
            target.showRationaleForCamera(new PhotoDocumentActivityPermissionsDispatcher.StartBackCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTBACKCAMERA, REQUEST_STARTBACKCAMERA);
        }

    }

    /**
     * Only a full grant starts a camera. A denial takes no action here, and there is no
     * never-ask-again handling.
     */
    static void onRequestPermissionsResult(PhotoDocumentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTFRONTCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startFrontCamera();
                }
                break;
            case REQUEST_STARTBACKCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startBackCamera();
                }
            // The back camera case falls through into default. Any code added to default would
            // also run after the back camera result.
            default:
                break;
        }

    }

    /**
     * Weakly holds the activity so a rationale dialog does not keep it alive. proceed does nothing
     * once the activity is collected.
     */
    private static final class StartBackCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<PhotoDocumentActivity> weakTarget;

        private StartBackCameraPermissionRequest(PhotoDocumentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PhotoDocumentActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PhotoDocumentActivityPermissionsDispatcher.PERMISSION_STARTBACKCAMERA, PhotoDocumentActivityPermissionsDispatcher.REQUEST_STARTBACKCAMERA);
            }

        }

        /**
         * A declined rationale leaves the back camera unstarted and shows nothing.
         */
        public void cancel() {
        }
    }

    private static final class StartFrontCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<PhotoDocumentActivity> weakTarget;

        private StartFrontCameraPermissionRequest(PhotoDocumentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PhotoDocumentActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PhotoDocumentActivityPermissionsDispatcher.PERMISSION_STARTFRONTCAMERA, PhotoDocumentActivityPermissionsDispatcher.REQUEST_STARTFRONTCAMERA);
            }

        }

        /**
         * A declined rationale leaves the front camera unstarted and shows nothing.
         */
        public void cancel() {
        }
    }
}
