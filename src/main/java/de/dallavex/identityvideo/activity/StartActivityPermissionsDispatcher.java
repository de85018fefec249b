package de.dallavex.identityvideo.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs startOcrProcess only once camera, audio and storage permissions are all held. The activity
 * forwards its permission results to onRequestPermissionsResult.
 */
final class StartActivityPermissionsDispatcher {
    /**
     * Request code 4 is distinct from the 0 to 3 used by the other dispatchers, so a result can be
     * matched to its request.
     */
    private static final int REQUEST_STARTOCRPROCESS = 4;

    private static final String[] PERMISSION_STARTOCRPROCESS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private StartActivityPermissionsDispatcher() {}

    /**
     * Runs at once if all permissions are already held. If a rationale is due, the activity
     * decides whether to ask. Otherwise the system prompt is shown directly.
     */
    static void startOcrProcessWithCheck(StartActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTOCRPROCESS)) {
            target.startOcrProcess();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTOCRPROCESS)) {
            target.showRationaleForCamera(new StartActivityPermissionsDispatcher.StartOcrProcessPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTOCRPROCESS, REQUEST_STARTOCRPROCESS);
        }

    }

    static void onRequestPermissionsResult(StartActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTOCRPROCESS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startOcrProcess();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTOCRPROCESS)) {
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
     * Holds the activity weakly so an open rationale dialog does not keep it alive. Both callbacks
     * do nothing once it is collected.
     */
    private static final class StartOcrProcessPermissionRequest implements PermissionRequest {
        private final WeakReference<StartActivity> weakTarget;

        private StartOcrProcessPermissionRequest(StartActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            StartActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, StartActivityPermissionsDispatcher.PERMISSION_STARTOCRPROCESS, StartActivityPermissionsDispatcher.REQUEST_STARTOCRPROCESS);
            }
        }

        public void cancel() {
            StartActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }
        }
    }
}
