/*
 * Hosts the flow in a single container into which screens are swapped, choosing the first screen
 * from the launcher intent's FIRST_SCREEN extra. From onCreate until onDestroy it listens to the
 * SDK manager's finish stream and closes itself on any stop reason. Back on the last back stack
 * entry stops the SDK instead of popping, so closing the flow always goes through the SDK stop.
 */
package de.dallavex.eidsdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.dallavex.eidsdk.EidSdk;
import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Start screen of all flow
 */
public class NavigationActivity extends AppCompatActivity {

    /**
     * Intent extra key written by getNewIntent and read in onCreate.
     */
    private static final String FIRST_SCREEN = "FIRST_SCREEN";
    /**
     * Screen codes for getNewIntent; any value not listed here falls to the PIN_KNOWS branch.
     */
    public static final int PIN_KNOWS = 1;
    public static final int EXTENDED_LENGTH = 2;
    public static final int POINTS_IDENTIFICATION = 3;
    public static final int MOBILE_NUMBER_INPUT_FOR_TAN_SCREEN = 4;

    private Disposable sdkStopSubscriber;
    private FrameLayout lRoot;

    public static Intent getNewIntent(Context context, int firstScreen) {
        final Intent intent = new Intent(context, NavigationActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FIRST_SCREEN, firstScreen);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // When the back stack holds one entry or less and an SDK instance exists, back stops the
        // SDK instead of running the default handling.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && EidSdk.getInstance() != null) {
            EidSdk.getInstance().stopSdk();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeForSdkStop() {
        // Finishes on the main thread whatever the stop reason is; stream errors are only printed.
        sdkStopSubscriber = SdkManager.getInstance()
                .subscribeForFinishSdk()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reason -> finish(), Throwable::printStackTrace);
    }

    private void unsubscribeForSdkStop() {
        // The check avoids disposing a subscription that is already disposed.
        if (sdkStopSubscriber != null && !sdkStopSubscriber.isDisposed()) {
            sdkStopSubscriber.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_points_holder);
        lRoot = findViewById(R.id.l_root);

        // The start screen is opened only when no fragment is shown yet.
        if(getSupportFragmentManager().getFragments().isEmpty()) {
            // A missing FIRST_SCREEN key gives PIN_KNOWS.
            int firstScreen = getIntent().getExtras().getInt(FIRST_SCREEN, PIN_KNOWS);

            switch (firstScreen) {
                case PIN_KNOWS:
                default:
                    openFragment(new PinKnowsFragment());
                    break;
                case EXTENDED_LENGTH:
                    // No screen is opened for this case; the SDK is stopped with
                    // EXTENDED_LENGTH_NOT_SUPPORTED and this screen closes (the stop signal is
                    // only subscribed below).
                    SdkManager.getInstance().stopSdk(StoppedReason.EXTENDED_LENGTH_NOT_SUPPORTED);
                    finish();
                    break;
                case MOBILE_NUMBER_INPUT_FOR_TAN_SCREEN:
                    openFragment(new MobileNumberFragment());
                    break;
                case POINTS_IDENTIFICATION:
                    openFragment(new PointsIdentificationFragment());
                    break;
            }
        }

        // Subscribes even on the EXTENDED_LENGTH branch, which has already called finish.
        subscribeForSdkStop();
    }

    @Override
    protected void onDestroy() {
        unsubscribeForSdkStop();
        super.onDestroy();
    }

    /**
     * Each call replaces the container and adds one back stack entry; onBackPressed relies on this
     * count. For example, start screen plus mobile screen gives 2 entries: back pops to the start
     * screen, and back again with 1 entry stops the SDK.
     */
    public void openFragment(@NonNull Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction().replace(lRoot.getId(), fragment)
                .addToBackStack(null)
                .commit();

    }
}
