/*
 * Turns a network quality into screen content and handles the retry and continue buttons, logging
 * each press as a custom event. setNetworkQuality stores the quality that onRepeat later reads to
 * pick its event name, so it must be called first.
 */
package de.dallavex.identityvideo.activity.networktest;

import com.crashlytics.android.answers.CustomEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.sdk.R;

public class TestResultPresenter extends MvpBasePresenter<TestResultView> {
    private static final String KEY_FABRIC_REPEAT_NETWORK_TEST_QUALITY_MEDIUM = "TestWiederholen";
    private static final String KEY_FABRIC_REPEAT_NETWORK_TEST = "02/TestWiederholen";
    private static final String KEY_FABRIC_CONTINUE_TO_VIDEO_CALL = "02/VIStarten";

    private NetworkTestResult quality;

    /**
     * For medium quality, both the continue button and the check prompt are shown. For low
     * quality, both are hidden, leaving only retry. Other values change nothing on screen.
     */
    public void setNetworkQuality(NetworkTestResult networkTestResult) {
        this.quality = networkTestResult;
        switch (networkTestResult) {
            case QUALITY_MEDIUM:
                getView().setContinueButtonVisibility(true);
                getView().setMainTextId(R.string.connection_test_medium_quality_notification);
                getView().setNetworkCheckPromptVisibility(true);
                break;
            case QUALITY_LOW:
                getView().setContinueButtonVisibility(false);
                getView().setMainTextId(R.string.connection_test_low_quality_notification);
                getView().setNetworkCheckPromptVisibility(false);
                break;
        }
    }

    public void onRepeat() {
        // Medium quality logs under its own name. Low quality or an unset value uses the other
        // name.
        if (quality== NetworkTestResult.QUALITY_MEDIUM) {
            logClickToFabric(KEY_FABRIC_REPEAT_NETWORK_TEST_QUALITY_MEDIUM);
        } else {
            logClickToFabric(KEY_FABRIC_REPEAT_NETWORK_TEST);
        }

        getView().repeatTest();
    }

    private void logClickToFabric(String subject) {
        CustomEvent eventClickTestNetwork = new CustomEvent(subject);
        IdentityEventLog.getInstance().logCustom(eventClickTestNetwork);
    }

    /**
     * The press is logged before the view leaves for the call.
     */
    public void onContinue() {
        logClickToFabric(KEY_FABRIC_CONTINUE_TO_VIDEO_CALL);
        getView().startVideoCall();
    }
}
