/*
 * Runs a network check before video identification. On start, once the dispatcher has confirmed
 * camera and microphone permission, it fetches connection data for the long code stored in the
 * arguments and copies the returned API key into the identity video UrlConfig. It then runs a
 * network test, whose callback either opens the network result screen or starts the video SDK with
 * the long code. didRunNetworkTest makes the fetch happen at most once per instance, and onStop
 * stops a running test. Navigation goes through a host that must implement INavigatorProvider.
 * setLongCode must be called before start, or getLongCode returns null.
 */
package de.dallavex.allinone.ui.waits;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;
import de.dallavex.allinone.ui.utils.Utils;
import de.dallavex.identityvideo.activity.identification.IdentificationConnectionRequest;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.networktest.NetworkTestSDK;

import permissions.dispatcher.PermissionRequest;

public class WaitVideo2Fragment extends Fragment {
    private NetworkTestSDK networkTestSDK;
    /**
     * Bundle key that setLongCode writes and getLongCode reads.
     */
    private static final String LONG_CODE = "LongCOde";
    private static final String TAG = "WaitVideo2Fragment";

    View views;
    /**
     * Set when the fetch begins, not when it succeeds, so a failed fetch is not retried on a later
     * onStart.
     */
    private boolean didRunNetworkTest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_fragment_wait_video2, container, false);

        // The SDK is set up every time the view is created; initSDK runs again before an
        // identification start and when reading the API key fails.
        initSDK();

        // Clicking hands the current long code to the navigator's openStartVideoSdk, whatever
        // state the network test is in.
        views.findViewById(R.id.btnCancelWaitVideo2).setOnClickListener((view) -> {
            ((INavigatorProvider)(getActivity())).getNavigator().openStartVideoSdk(getLongCode());
        });
        return views;
    }

    private String getLongCode() {
        // Returns null when there are no arguments or the key was never set.
        return getArguments() != null ? getArguments().getString(LONG_CODE) : null;
    }

    /**
     * Package-private so the permissions dispatcher in the same package can call it once both
     * permissions are held.
     */
    void getDataForStartNetworkTest() {
        didRunNetworkTest = true;
        AppConfig.getInstance().addToRequestQueue(
                new IdentificationConnectionRequest().identificationConnect(getLongCode(), new IdentificationConnectionRequest.IdentificationConnectionCallback() {
            @Override
            public void onIdentificationError(int errorCode, Exception exception) {
                // A null context means the fragment has been detached; both callbacks return early
                // so no navigation runs from a dead fragment.
                if (getContext() == null) return;
                openNetworkError();
            }

            @Override
            public void onIdentificationSuccess(IdentificationData identificationData) {
                if (getContext() == null) return;
                // The key is written to the static field before startVideoNetworkTest, which reads
                // it back through getTokBoxApiKey.
                de.dallavex.identityvideo.network.UrlConfig.tokBoxApiKey = identificationData.getApiKey();

                startVideoNetworkTest(identificationData.getNetworkTestSessionId(), identificationData.getNetworkTestToken());
            }
        }));
    }

    private void openNetworkError() {
        ((INavigatorProvider)(getActivity())).getNavigator().openNetworkError(getLongCode());
    }

    /**
     * Reached from the dispatcher on a plain denial or a cancelled rationale. The non-cancelable
     * dialog's only button dismisses it and reports failure to the result presenter.
     */
    void onPermissionDenied() {
        Log.d(TAG,"onPermissionDenied: ");
        View dialogView = View.inflate(getContext(), R.layout.aio_dialog_info, null);
        Dialog dlg = new Dialog(getContext());
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(dialogView);
        ((TextView)dialogView.findViewById(R.id.tvDialogInfo)).setText(getString(R.string.aio_permission_denied_message));
        TextView btnDialog = (TextView)dialogView.findViewById(R.id.btnDialogInfo);
        btnDialog.setText(getString(R.string.aio_permission_denied_button));
        btnDialog.setOnClickListener(view -> {
            dlg.dismiss();
            ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
        });
        dlg.setCancelable(false);
        dlg.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which acts only on its own request code 2.
        WaitVideo2FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Used after a denial the system will no longer prompt for. The only button opens this app's
     * system settings page, and the dialog cannot be dismissed any other way.
     */
    void showNeverAskForCamera() {
        Log.d(TAG,"showNeverAskForCamera: ");
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.aio_permission_camera_neverask)
                .setPositiveButton(R.string.aio_permission_button_settings, (dialogInterface, i) -> {
                    Intent i2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i2.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(i2);
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Allow continues to the system permission request, and Deny leads to onPermissionDenied
     * through the request's cancel.
     */
    void showRationaleForCamera(final PermissionRequest permissionRequest) {
        Log.d(TAG,"showRationaleForCamera: ");
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.aio_permission_camera_rationale)
                .setPositiveButton(R.string.aio_permission_allow, (dialogInterface, i) -> {
                    permissionRequest.proceed();
                })
                .setNegativeButton(R.string.aio_permission_deny, (dialogInterface, i) -> {
                    permissionRequest.cancel();
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set only after permission is granted and the fetch starts. So coming back
        // from the settings page re-runs the permission check, while later restarts skip it.
        if (didRunNetworkTest) return;
        WaitVideo2FragmentPermissionsDispatcher.getDataForStartNetworkTestWithPermissionCheck(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a running test when the fragment leaves the screen; the instance is kept and
        // reused if a test starts again.
        if (networkTestSDK != null) networkTestSDK.stopTesting();
    }

    private void initSDK() {
        try {
            // A failure from initialize is only printed, so the mode and parameters below are
            // still applied.
            IdentityVideoSDK.initialize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The identity video network mode is forced to PRODUCTION, independent of this module's
        // UrlConfig.
        de.dallavex.identityvideo.network.UrlConfig.setMode(de.dallavex.identityvideo.network.UrlConfig.Mode.PRODUCTION);

        IdentityVideoParams params = new IdentityVideoParams.Builder()
                .chatEnabled(true)
                .verificationResultViewRequired(false)
                .timeoutType(null).build();

        IdentityVideoSDK.getInstance().setParams(params);
    }

    private void startVideoNetworkTest(final String networkTestSessionId, final String networkTestToken) {
        // Created lazily on first use and then reused.
        if (networkTestSDK == null) {
            networkTestSDK = new NetworkTestSDK(getContext());
        }
        String apiKey = null;
        // When the SDK is not initialized, this read throws IllegalStateException. The code then
        // initializes once and reads again; if that throws as well, it makes a third read outside
        // any try.
        try {
            apiKey = de.dallavex.identityvideo.network.UrlConfig.getTokBoxApiKey();
        } catch (IllegalStateException e) {
            Log.d("NetworkT", "SDK is not initialized so Networktest cannot start");
            try {
                initSDK();
                apiKey = de.dallavex.identityvideo.network.UrlConfig.getTokBoxApiKey();
            } catch (Exception ex) {
                Log.d("NetworkT", "SDK could not be initialized and will still be not initialized in the ongoing process");
                apiKey = de.dallavex.identityvideo.network.UrlConfig.getTokBoxApiKey();
            }

        }
        // The callback receives a DialogInterface button constant.
        networkTestSDK.startNetworkTest(apiKey, networkTestSessionId, networkTestToken, (onClickListener) -> {
            Log.d("NetworkT", "Test okay");
            if (getContext() == null)
                return;
            // only a negative result opens the result page, any other result starts the video identification
            if (onClickListener == DialogInterface.BUTTON_NEGATIVE) {
                openNetworkTestResult();
            } else {
                startVideoSDK(Activity.RESULT_OK);
            }
        });
    }

    private void openNetworkTestResult() {
        ((INavigatorProvider)(getActivity())).getNavigator().openNetworkResult(getLongCode());
    }

    private void startVideoSDK(int resultCode) {
        // This only logs; the branch below still decides whether identification starts.
        if (getLongCode() == null || getLongCode().isEmpty())
            Log.e("VideoIdent", "longcodeReference is null or empty, so VideoIdent can not start!");

        // The sole caller passes RESULT_OK, so only a null long code reaches openBarCode. For
        // example, an empty string "" is non-null and still starts identification.
        if (resultCode == Activity.RESULT_OK && getLongCode() != null) {
            initSDK();
            // Identification starts from the host activity with request code 7654.
            IdentityVideoSDK.getInstance().startIdentification(getActivity(), Utils.REQUEST_CODE_VIDEO_SDK, getLongCode());
        } else {
            openBarCode();
        }
    }

    /**
     * Despite its name, this asks the navigator to open the login screen.
     */
    private void openBarCode() {
        ((INavigatorProvider)(getActivity())).getNavigator().openLogin();
    }

    /**
     * Reuses any existing arguments bundle, so other keys survive. setArguments must run before
     * the fragment's state is saved.
     */
    public void setLongCode(String longCode) {
        Bundle bundle = getArguments();
        if(bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(LONG_CODE, longCode);
        setArguments(bundle);
    }
}
