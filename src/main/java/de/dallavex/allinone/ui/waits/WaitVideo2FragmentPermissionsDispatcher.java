/*
 * Gates getDataForStartNetworkTest behind CAMERA and RECORD_AUDIO. If both are held, the fetch
 * runs at once; otherwise a rationale is shown first or the permissions are requested directly
 * with code 2. The result handler runs the fetch when everything is granted, and otherwise shows
 * either the never-ask dialog or the denied dialog. A pending rationale holds the fragment only
 * weakly, and its proceed and cancel do nothing once the fragment is gone.
 */
package de.dallavex.allinone.ui.waits;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WaitVideo2FragmentPermissionsDispatcher {
  /**
   * Matched in onRequestPermissionsResult; results with other codes are ignored.
   */
  private static final int REQUEST_GETDATAFORSTARTNETWORKTEST = 2;

  private static final String[] PERMISSION_GETDATAFORSTARTNETWORKTEST = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private WaitVideo2FragmentPermissionsDispatcher() {
  }

  static void getDataForStartNetworkTestWithPermissionCheck(@NonNull WaitVideo2Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GETDATAFORSTARTNETWORKTEST)) {
      target.getDataForStartNetworkTest();
    } else {
      // True when the user has refused before but not permanently, so an explanation is shown
      // before asking again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDATAFORSTARTNETWORKTEST)) {
        target.showRationaleForCamera(new WaitVideo2FragmentGetDataForStartNetworkTestPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETDATAFORSTARTNETWORKTEST, REQUEST_GETDATAFORSTARTNETWORKTEST);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull WaitVideo2Fragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDATAFORSTARTNETWORKTEST:
      // True only when every entry in grantResults is granted; one refusal out of the two takes
      // the else branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getDataForStartNetworkTest();
      } else {
        // After a refusal, a false rationale flag means the system will not show the prompt again,
        // so only the settings page can grant access; true means a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDATAFORSTARTNETWORKTEST)) {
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

  /**
   * Wraps the fragment in a WeakReference so a rationale dialog left open does not keep a
   * destroyed fragment reachable.
   */
  private static final class WaitVideo2FragmentGetDataForStartNetworkTestPermissionRequest implements PermissionRequest {
    private final WeakReference<WaitVideo2Fragment> weakTarget;

    private WaitVideo2FragmentGetDataForStartNetworkTestPermissionRequest(@NonNull WaitVideo2Fragment target) {
      this.weakTarget = new WeakReference<WaitVideo2Fragment>(target);
    }

    @Override
    public void proceed() {
      WaitVideo2Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETDATAFORSTARTNETWORKTEST, REQUEST_GETDATAFORSTARTNETWORKTEST);
    }

    @Override
    public void cancel() {
      WaitVideo2Fragment target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
