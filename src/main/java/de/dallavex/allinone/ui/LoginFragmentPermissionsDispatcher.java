/*
 * Runs setupScanner on LoginFragment only once the camera permission is held. If it is not held,
 * the dispatcher shows the fragment's rationale dialog or asks the system, then routes the answer
 * from onRequestPermissionsResult back into the fragment.
 */
package de.dallavex.allinone.ui;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_SETUPSCANNER = new String[] {"android.permission.CAMERA"};

  /**
   * Request code matched in onRequestPermissionsResult; results with other codes are ignored.
   */
  private static final int REQUEST_SETUPSCANNER = 0;

  private LoginFragmentPermissionsDispatcher() {
  }

  static String[] getSetupScannerPermissions() {
    return PERMISSION_SETUPSCANNER;
  }

  static void setupScannerWithPermissionCheck(LoginFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_SETUPSCANNER)) {
      target.setupScanner();
    } else {
      // The rationale dialog gets a request object whose proceed and cancel call back into the
      // fragment.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETUPSCANNER)) {
        target.showRationaleForCamera(new LoginFragmentSetupScannerPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_SETUPSCANNER, REQUEST_SETUPSCANNER);
      }
    }
  }

  static void onRequestPermissionsResult(LoginFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SETUPSCANNER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.setupScanner();
      } else {
        // A denial with no rationale left to show is treated as "never ask again" and offers the
        // settings dialog; any other denial shows the plain denial dialog.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETUPSCANNER)) {
          target.showNeverAskForCamera();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class LoginFragmentSetupScannerPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep the fragment alive; once the target
     * is collected, proceed and cancel do nothing.
     */
    private final WeakReference<LoginFragment> weakTarget;

    private LoginFragmentSetupScannerPermissionRequest(LoginFragment target) {
      this.weakTarget = new WeakReference<LoginFragment>(target);
    }

    @Override
    public void proceed() {
      LoginFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(getSetupScannerPermissions(), REQUEST_SETUPSCANNER);
    }

    @Override
    public void cancel() {
      LoginFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onPermissionDenied();
    }
  }
}
