/*
 * Shows the network test result with three actions. Continue starts the identity video SDK for the
 * stored long code, retry asks the navigator to open the connection test wait screen again, and
 * cancel reports a user cancel to the activity's result presenter. The long code lives in the
 * fragment arguments: setLongCode writes it before the fragment is shown, and every use reads it
 * back. The cancel button is hidden when the SDK parameters do not allow a user cancel.
 */
package de.dallavex.allinone.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

/**
 * A {@link Fragment} subclass.
 */
public class NetworkTestResultFragment extends Fragment {

    private static final String TAG = NetworkTestResultFragment.class.getSimpleName();

    private final static String LONG_CODE = "LongCode";
    private View views;

    /**
     * Returns null when no arguments were set, which makes startVideoSDK throw.
     */
    private String getLongCode() {
        return getArguments() != null ? getArguments().getString(LONG_CODE) : null;
    }

    private void onRetry() {
        ((INavigatorProvider) getActivity()).getNavigator()
                .openWaitConnectionTest(getLongCode());
    }

    private void startVideoSDK(int status) {

        // This check comes before the status is examined, so even the cancel path throws when the
        // long code is missing.
        if (TextUtils.isEmpty(getLongCode())) {
            throw new IllegalStateException("LongCode empty or null when trying to start VideoSDK");
        }
        // initSDK runs once unconditionally and a second time only if no instance exists yet; if
        // there is still none, identification is skipped after logging.
        if (status == Activity.RESULT_OK) {
            initSDK();
            Log.d(TAG, "startVideoSDK: RESULT_OK!");
            if (IdentityVideoSDK.getInstance() == null) {
                initSDK();
            }
            if (IdentityVideoSDK.getInstance() == null) {
                Log.e(TAG, "startVideoSDK: IdentityVideoSDK not available");
                return;
            }
            IdentityVideoSDK.getInstance()
                    .startIdentification(getActivity(), 7654, getLongCode());
        } else {
            // The host activity must implement IHolderActivityView, or this cast fails.
            Log.d(TAG, "startVideoSDK: Network test bad - cancel");
            ((IHolderActivityView) getActivity()).getResultPresenter()
                    .onUserCancel();
        }
    }

    void initSDK() {
        Context context = getContext();
        UrlConfig.setMode(UrlConfig.Mode.PRODUCTION);
        try {

            // Failures are only printed; setParams below runs only when getInstance() returns an
            // instance.
            IdentityVideoSDK.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IdentityVideoParams.Builder builder = new IdentityVideoParams.Builder();
        builder.chatEnabled(true)
                .verificationResultViewRequired(false)
                .timeoutType(null);
        IdentityVideoParams networkParams = builder.build();
        if (IdentityVideoSDK.getInstance() == null) {
            Log.e(TAG, "initSDK: IdentityVideoSDK not available");
            return;
        }
        IdentityVideoSDK.getInstance()
                .setParams(networkParams);

    }

    /**
     * {@link View.OnClickListener} for {@link R.id.btnCancelNetworkTest}
     */

    public void onCancel() {
        startVideoSDK(Activity.RESULT_CANCELED);
    }

    /**
     * {@link View.OnClickListener} for {@link R.id.btnNextVidTestResult}
     */

    public void onContinue() {
        startVideoSDK(Activity.RESULT_OK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        views = inflater.inflate(R.layout.aio_screen_video_test_result, container, false);

        if (!AllInOneSdk.getSdk()
                .getParameterManager()
                .isAllowUserCancel()) {
            views.findViewById(R.id.btnCancelNetworkTest)
                    .setVisibility(View.GONE);
        }

        views.findViewById(R.id.btnNextVidTestResult)
                .setOnClickListener((view) -> onContinue());
        views.findViewById(R.id.btnRetryNetworkTest)
                .setOnClickListener(view -> onRetry());
        // The listener is attached even when the button was hidden above, but a GONE view receives
        // no clicks.
        views.findViewById(R.id.btnCancelNetworkTest)
                .setOnClickListener(view -> onCancel());

        return views;
    }

    public void setLongCode(String longCode) {

        // Reuses an existing Bundle, so other arguments survive and only this key is overwritten.
        // Call this before the fragment is committed, as Navigator does, because setArguments
        // throws once the fragment's state has been saved.
        Bundle arguments = getArguments();

        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putString(LONG_CODE, longCode);

        setArguments(arguments);
    }
}
