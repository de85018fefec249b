/*
 * Runs the card step of the flow. On creation it listens for SDK stop signals and requests a TC
 * token URL for the current order, then decodes and checks it and starts
 * DropInIdentificationActivity for a result. onActivityResult sends a successful redirect URL to
 * the backend, restarts the drop-in for a PIN change, shows RetryNfcFlowFragment after an NFC
 * failure, or finishes. The fragment's onRetry and onContinue callbacks then either restart the
 * flow or stop the SDK. Any stop reason finishes this activity, and the loading indicator shows
 * only while the back stack is empty.
 */
package de.dallavex.eidsdk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.api.interfaces.IApiManager;
import de.dallavex.eidsdk.api.retrofit.responses.TcTokenResponse;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.ui.identsdkui.DropInIdentificationActivity;
import de.dallavex.eidsdk.utils.CheckInternetState;
import de.dallavex.eidsdk.utils.EidResultUrlConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This Activity is responsible for handling the different use cases of the eID flow, like handling
 * first time eID or changing an existing PIN.
 * It invokes the SDK UIs and sends the result back to the backend.
 */
public class EidHandlerActivity extends AppCompatActivity implements RetryNfcFlowFragment.IRetryFragmentCallback {
    private static final String TAG = EidHandlerActivity.class.getCanonicalName();
    /**
     * Request code that onActivityResult matches to tell drop-in results apart from others.
     */
    public static final int REQUEST_EID_ACTIVATION = 9372;
    /**
     * Intent extra key under which a successful drop-in result carries its redirect URL.
     */
    public static final String REDIRECTURL = "redirecturl";

    private Disposable sdkStopSubscriber;
    private final CompositeDisposable requestSubscriptions = new CompositeDisposable();
    private ProgressBar loadingIndicator;
    private String tcTokenUrl;
    /**
     * Static, so the flag is shared across instances. It is set once a valid TC token URL has been
     * received.
     */
    public static boolean isSdkInitilized = false;

    /**
     * Falls back to PIN when no mode has been set in SdkManager.
     */
    private ProcedureType getProcedureType() {
        ProcedureType procedureType = SdkManager.getInstance().getEidMode();
        if (procedureType == null) {
            procedureType = ProcedureType.PIN;
        }
        return procedureType;
    }

    private void gotoDropInIdentificationActivity(String tcTokenUrl) {
        // The third argument is false for the first launch. The PIN-change restart in
        // onActivityResult passes true and reuses the same tcTokenUrl.
        Intent intent = de.dallavex.eidsdk.ui.identsdkui.DropInIdentificationActivity.Companion.getIntent(
                this, tcTokenUrl, false, getProcedureType(), SdkManager.getInstance().getCan());
        startActivityForResult(intent, REQUEST_EID_ACTIVATION);
    }

    /**
     * Checks if the given URL is in a valid format
     *
     * @param url The url in question
     * @return True if it is a valid URL else false
     */
    private boolean isValidUrl(String url) {
        // matches() needs the whole decoded string to be a web URL, so text around a URL makes the
        // check fail.
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url);
        return m.matches();
    }


    /**
     * Opens a new Screen on which the user can select if they want to connect the NFC or continue
     * without identification.
     */
    private void openRetryNfcFlowScreen() {
        // Adding to the back stack raises the entry count above zero, so the listener hides the
        // loading indicator while this screen is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, new RetryNfcFlowFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Sends a successful identification information to the backend and closes the SDK
     */
    @SuppressLint("CheckResult")
    private void sendSuccessfulIdentification(String url) {
        // Added to requestSubscriptions so onDestroy cancels it if the activity goes away first.
        // If sending fails, the user gets the retry screen instead of the SDK stopping.
        requestSubscriptions.add(ApiManager.getInstance().getEIDApi()
                .sendIdentificationResult(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            SdkManager.getInstance().stopSdk(StoppedReason.IDENTIFICATION_END_SUCCESS);
                            finish();
                        }
                        , error -> {
                            Log.e(TAG, "Failed to send eID result to Example backend with return URL: " + url, error);
                            openRetryNfcFlowScreen();
                        }
                ));
    }

    private void setLoadingVisibilityListener() {
        // For example, pushing the retry fragment gives a count of 1 and hides the indicator;
        // popping it back to 0 shows the indicator again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                loadingIndicator.setVisibility(View.VISIBLE);
            } else {
                loadingIndicator.setVisibility(View.INVISIBLE);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void subscribeForSdkStop() {
        // Finishes on every reason, including ones emitted from other screens through stopSdk or
        // closeAllActivities. The handle is kept so onDestroy can dispose it.
        sdkStopSubscriber = SdkManager.getInstance().subscribeForFinishSdk()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reason -> finish(), Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    public void generateTcTokenUrlWithHashApi() {
        // ApiManager.getInstance may throw IllegalStateException. That case is logged and no
        // request is made, so the activity stays on the loading screen.
        IApiManager apiManager = null;

        try{
            apiManager = ApiManager.getInstance();
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (apiManager != null) {
            // Takes the order id and procedure type from SdkManager. It URL-decodes the token URL
            // as UTF-8 off the main thread, and any error, including a decoding error, shows the
            // no-connectivity dialog.
            requestSubscriptions.add(apiManager.getEIDApi().loadTcTokenUrl(SdkManager.getInstance().getOrderId(), getProcedureType())
                    .map(TcTokenResponse::getTcTokenUrl)
                    .map(encodedUrl -> URLDecoder.decode(encodedUrl, StandardCharsets.UTF_8.name()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(decodedAndProcessedTcTokenUrl -> {
                        // A decoded value that is not a valid web URL is dropped silently, and no
                        // identification starts.
                        if (isValidUrl(decodedAndProcessedTcTokenUrl)) {

                            // Stored so the PIN-change restart in onActivityResult can launch the
                            // drop-in again without a new request.
                            tcTokenUrl = decodedAndProcessedTcTokenUrl;
                            isSdkInitilized = true;
                            gotoDropInIdentificationActivity(decodedAndProcessedTcTokenUrl);
                        }
                    }, error -> CheckInternetState.showNoNetworkConnectivityDialogNeedFinish(this)));

        }
    }

    private void unsubscribeForSdkStop() {
        if ((sdkStopSubscriber != null) && (!sdkStopSubscriber.isDisposed())) {
            sdkStopSubscriber.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs every result at error level, whatever its outcome.
        Log.e(TAG, "onActivityResult requestCode=" + Integer.toString(requestCode) + " resultCode=" + Integer.toString(resultCode));

        if (requestCode == REQUEST_EID_ACTIVATION) {
            // Both an OK result and a non-null data Intent are needed; otherwise the last branch
            // finishes.
            if (resultCode == RESULT_OK && data != null) {
                // Successfully completed the identification flow
                String url = data.getStringExtra(REDIRECTURL);

                if (url != null) {
                    // A missing redirect URL skips the conversion, and null is passed on to
                    // sendSuccessfulIdentification.
                    EidResultUrlConverter converter = new EidResultUrlConverter(url);
                    url = converter.convertToSuccessUrl();
                }

                sendSuccessfulIdentification(url);
            } else if (resultCode == RESULT_CANCELED && data != null) {
                // Cancelled: restart the flow for a PIN change, offer the retry screen after an NFC
                // failure, or end
                if (data.getBooleanExtra("isBtnChangePinClicked", false)) {
                    // Restarts the drop-in with the PIN-change flag set to true, reusing the
                    // tcTokenUrl stored earlier.
                    Intent intent = DropInIdentificationActivity.Companion.getIntent(this, tcTokenUrl, true, getProcedureType(), SdkManager.getInstance().getCan());
                    startActivityForResult(intent, REQUEST_EID_ACTIVATION);
                } else if (data.getBooleanExtra(DropInIdentificationActivity.NFCNOTPOSSIBLE, false)) {
                    // Lets the user choose to retry or to continue without identification through
                    // the fragment callbacks below.
                    openRetryNfcFlowScreen();
                } else {
                    // A plain back press ends the card step, as any other result does.
                    finish();
                }
            } else {
                // Covers any other result code, and OK or canceled results that arrive with no
                // data.
                finish();
            }
        }
    }

    @Override
    public void onContinue() {
        // stopSdk also emits on the stop stream, so this activity finishes through
        // subscribeForSdkStop.
        SdkManager.getInstance().stopSdk(StoppedReason.CONTINUE_WITHOUT_EID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and loadingIndicator must be set before the
        // back-stack listener can use it.
        setContentView(R.layout.screen_use_case_selector);

        loadingIndicator = findViewById(R.id.progress_circular);

        // Subscribes before the token request starts, so a stop signal emitted while the request
        // is running still finishes this activity.
        subscribeForSdkStop();
        generateTcTokenUrlWithHashApi();
        setLoadingVisibilityListener();
    }


    @Override
    protected void onDestroy() {
        unsubscribeForSdkStop();
        // Cancels any token or result request still in flight; the callbacks of disposed requests
        // do not run.
        requestSubscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void onRetry() {
        // Pops once for each attached fragment. popBackStackImmediate does nothing and returns
        // false once the stack is empty, so extra passes are harmless.
        int fragmentCount = getSupportFragmentManager().getFragments().size();
        for (int i=0; i<fragmentCount; i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }

        // In PIN mode it emits CANCELED_BY_USER, which finishes this activity through its own
        // subscription, and opens NavigationActivity. Other modes request a fresh TC token URL and
        // start the drop-in again.
        if (getProcedureType() == ProcedureType.PIN) {
            SdkManager.getInstance().closeAllActivities();
            Intent intent = NavigationActivity.getNewIntent(this, 3);
            startActivity(intent);
        } else {
            generateTcTokenUrlWithHashApi();
        }
    }
}
