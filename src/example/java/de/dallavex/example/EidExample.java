package de.dallavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.dallavex.eidsdk.EidSdk;
import de.dallavex.eidsdk.IdentityEidParams;
import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.ProcedureType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.EidBackend;
import stubserver.StubServer;

/**
 * The host's part for the eID SDK, as an app would do it, run under Robolectric (the stand-in for
 * the device): `mvn -B -q -Pexample test -Dexample=EidExample`. It starts the stand-in backend
 * with one order, initialises the SDK, sets PIN-mode params and starts it. The user's taps (yes,
 * confirm the number, the TAN from the SMS) are played here; it prints each screen reached, then
 * stops the SDK from the host and prints the stop reason.
 */
@RunWith(RobolectricTestRunner.class)
public class EidExample {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();
    private Activity current;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        EidBackend.Order order = server.eid().createOrder("order-1", "Mustermann", "ABCDE", "+491701234567", null);
        app.registerActivityLifecycleCallbacks(new ScreenPrinter(screens));
        // the device: NFC whose reader sends extended-length APDUs (the SDK checks it before PIN mode)
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter.getDefaultAdapter(app);
        Class<?> tagService = Class.forName("android.nfc.INfcTag");
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sTagService", Proxy.newProxyInstance(
                tagService.getClassLoader(), new Class<?>[]{tagService}, (proxy, method, args) -> true));

        EidSdk.initialize(app);
        ApiManager.initialize(app, server.eid().baseUrl());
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

        EidSdk.getInstance().stopSdk();
        waitFor(() -> true);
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
            shadowOf(Looper.getMainLooper()).idle();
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
