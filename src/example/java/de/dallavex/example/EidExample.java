package de.dallavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.dallavex.eidsdk.EidSdk;
import de.dallavex.eidsdk.IdentityEidParams;
import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.api.ProcedureType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import eidengine.EidCard;
import stubserver.EidBackend;
import stubserver.StubServer;
import testsupport.NfcDevice;

/**
 * The host's part for the eID SDK, as an app would do it, run under Robolectric (the stand-in for
 * the device): `mvn -B -q -Pexample test -Dexample=EidExample`. It starts the stand-in backend
 * with one order, initialises the SDK, sets PIN-mode params and starts it. The user's taps (yes,
 * confirm the number, the TAN from the SMS, the access rights, the ID card on the NFC reader, a
 * wrong PIN, then the right one) are played here; it prints each screen reached and the stop
 * reason.
 */
@RunWith(RobolectricTestRunner.class)
public class EidExample {

    private static final byte[] TAG_ID = {4, 2};

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();
    private Activity current;

    @Test
    public void run() throws Exception {
        // the stand-in backend at the port of the SDK's own setting itm_eid_base_url
        StubServer server = new StubServer(Uri.parse(app.getString(R.string.itm_eid_base_url)).getPort());
        EidBackend.Order order = server.eid().createOrder("order-1", "Mustermann", "ABCDE", "+491701234567", null);
        // the user's ID card (PIN 123456, CAN 654321, PUK 1234567890), as the NFC reader finds it
        EidCard card = new EidCard("123456", "654321", "1234567890").layOnReader(TAG_ID);
        app.registerActivityLifecycleCallbacks(new ScreenPrinter(screens));
        // the device: NFC whose reader sends extended-length APDUs (the SDK checks it before PIN mode)
        NfcDevice.switchOn(app);

        EidSdk.initialize(app);
        EidSdk.getInstance().setIdentityEidParams(new IdentityEidParams.Builder()
                .setOrderId(order.orderId)
                .verifyMobileNumber(true)
                .setMobileNumberForVerification(order.mobile)
                .setEidMode(ProcedureType.PIN)
                .build());
        EidSdk.getInstance().startSdk(app, false, reason -> System.out.println("stopped: " + reason));

        open(shadowOf(app).getNextStartedActivity());
        tap(R.id.btYes);
        tap(R.id.l_confirm);
        Activity navigation = current;
        waitFor(() -> shadowOf(navigation).peekNextStartedActivity() != null);
        open(shadowOf(navigation).getNextStartedActivity());
        ((EditText) current.findViewById(R.id.fiveDigitTan)).setText(order.tan);
        tap(R.id.l_confirm);
        Activity tan = current;
        waitFor(tan::isFinishing);
        shadowOf(navigation).receiveResult(tan.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(navigation).peekNextStartedActivity() != null);
        open(shadowOf(navigation).getNextStartedActivity());

        // the card step: the user accepts the access rights, lays the ID card on the phone and
        // types the PIN (once wrong, then right); the drop-in's result goes back to EidHandlerActivity
        Activity handler = current;
        waitFor(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Intent dropInIntent = shadowOf(handler).getNextStartedActivity();
        ActivityController<?> dropIn = Robolectric.buildActivity(activityClass(dropInIntent), dropInIntent).setup();
        current = dropIn.get();
        waitFor(() -> current.findViewById(R.id.l_next) != null);
        tap(R.id.l_next);
        tap(R.id.buttonContinue);
        NfcDevice.tap(dropIn, TAG_ID);
        for (String pin : new String[]{"000000", "123456"}) {
            waitFor(() -> current.findViewById(R.id.etSixDigitPin) != null
                    && current.findViewById(R.id.etSixDigitPin).isShown());
            ((EditText) current.findViewById(R.id.etSixDigitPin)).setText(pin);
            tap(R.id.buttonContinue);
            waitFor(() -> current.isFinishing() || current.findViewById(R.id.etSixDigitPin) == null);
            waitFor(() -> current.isFinishing() || current.findViewById(R.id.etSixDigitPin) != null);
            System.out.println("PIN " + pin + " entered, tries left: " + card.retryCounter());
        }
        waitFor(current::isFinishing);
        shadowOf(handler).receiveResult(dropInIntent, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
        waitFor(handler::isFinishing);
        System.out.println("redirect URL called: eidResult/" + order.orderId + "?" + order.eidResult);
        for (Activity screen : screens) {
            System.out.println((screen.isFinishing() ? "closed: " : "still open: ") + screen.getClass().getSimpleName());
        }
        server.stop();
    }

    private void open(Intent intent) {
        current = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        current.findViewById(id).performClick();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new IllegalStateException("timed out");
    }

    private static class ScreenPrinter implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> screens;

        ScreenPrinter(List<Activity> screens) {
            this.screens = screens;
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) {
            screens.add(activity);
            System.out.println("screen: " + activity.getClass().getSimpleName());
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override public void onFragmentResumed(FragmentManager fm, Fragment f) {
                                System.out.println("screen: " + f.getClass().getSimpleName());
                            }
                        }, false);
            }
        }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
