/*
 * Runs the network test screen as a two-state machine. The first button press fetches session data
 * for the view's identification hash and then starts a network test with the session id and token
 * it returns. A press while in the test state cancels the test and closes the screen. Results
 * arrive through onNetworkTestResult: high quality or an error goes straight to the video call,
 * while medium or low quality shows the result screen. Each press is logged as a custom event, and
 * the test object is destroyed on cancel and on a final detach.
 */
package de.dallavex.identityvideo.activity.networktest;

import com.crashlytics.android.answers.CustomEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.Injector;
import de.dallavex.identityvideo.businesslogic.SessionInfoResponse;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class NetworkTestPresenter extends MvpBasePresenter<NetworkTestView> implements NetworkTest.NetworkTestCallback {
    /**
     * Event names for the start and cancel presses; they are sent as-is to the event log.
     */
    private static final String KEY_FABRIC_START_NETWORK_TEST = "01/TestStarten";
    private static final String KEY_FABRIC_CANCEL_NETWORK_TEST = "AbbruchVerbindungstest";

    private NetworkTest test;
    /**
     * Assigned before the state switches to STATE_TEST, so a cancel press always finds it set.
     */
    private Disposable sessionSubscription;

    public static final int STATE_INTRO = 0;
    public static final int STATE_TEST = 1;

    /**
     * Starts in STATE_INTRO; only onButtonClicked moves it to STATE_TEST.
     */
    private int currentState = STATE_INTRO;

    private void testNetwork() {
        Timber.d("Getting identity information");
        // Results are delivered on the main thread because they touch the view. A failed request
        // is mapped to ERROR, which still goes on to the video call.
        sessionSubscription = obtainSessionData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> startTest(response.getTestData()),
                        throwable -> {
                            Timber.e(throwable, "NetworkTest Error");
                            onNetworkTestResult(NetworkTestResult.ERROR);
                        });
    }

    private Observable<SessionInfoResponse> obtainSessionData() {
        String serverUrl = IdentityVideoSDK.getInstance().getMode().getEndpoint();
        Timber.i("Url: %s", serverUrl);
        // A new Injector is built on each call from the endpoint of the SDK's current mode. The
        // request is keyed by the hash the view supplies.
        return new Injector(serverUrl).orderService().createSession(getView().getIdentificationHash());
    }

    private void startTest(SessionInfoResponse.NetworkTestData networkTestData) {
        // Without test data the test is skipped and the call starts at once. No test is
        // assigned in that case.
        if (networkTestData == null) {
            Timber.e("--> Empty network_test_data. Skipping the test");
            getView().startVideoCall();
        } else {
            Timber.d("--> Network testing is starting now!");
            // The view creates the test and passes this presenter in as its callback, so results
            // come back to onNetworkTestResult.
            test = getView().getNetworkTest(this, networkTestData.sessionId, networkTestData.token);
            test.startTesting();
            // The state is already STATE_TEST from the button press; a cancel destroys the
            // test once it is assigned.
            currentState = STATE_TEST;
        }
    }

    @Override
    public void onNetworkTestResult(NetworkTestResult result) {
        Timber.d("--> Network Test returned result: %s", result.toString());
        switch (result) {
            case QUALITY_HIGH:
            case ERROR:
                // High quality and errors both continue to the call, so a failed test never blocks
                // the user. The call starts only while a view is attached.
                if (isViewAttached() && isViewAttached()) {
                    getView().startVideoCall();
                }
                break;
            case QUALITY_MEDIUM:
            case QUALITY_LOW:
                if (isViewAttached()) {
                    // Medium and low quality leave the choice to the user on the result screen.
                    getView().showTestResult(result);
                }
                break;
        }
    }

    public void onButtonClicked() {
        switch (currentState) {
            case STATE_INTRO:
                logClickToFabric(KEY_FABRIC_START_NETWORK_TEST);
                testNetwork();
                // The state is set straight after the request is sent. A second press therefore
                // cancels even while session data is still loading.
                currentState = STATE_TEST;
                getView().setTestInProgressMode();
                break;
            case STATE_TEST:
                logClickToFabric(KEY_FABRIC_CANCEL_NETWORK_TEST);
                // Disposing stops a pending session request, so startTest cannot run after the
                // screen has closed.
                sessionSubscription.dispose();
                // test is still null if the cancel comes before the session data has arrived.
                if (test != null) {
                    test.destroy();
                    test = null;
                }
                getView().finishView();
                break;
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // A retained presenter keeps its running test across a view re-attach. Only a final detach
        // destroys the test.
        if (!retainInstance && test != null) {
            test.destroy();
            test = null;
        }
    }

    private void logClickToFabric(String subject) {
        CustomEvent eventClickTestNetwork = new CustomEvent(subject);
        IdentityEventLog.getInstance().logCustom(eventClickTestNetwork);
    }
}
