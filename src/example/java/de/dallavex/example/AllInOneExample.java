package de.dallavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.dallavex.allinone.R;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.models.ResultModel;
import de.dallavex.allinone.ui.AllInOneFragmentHolderActivity;
import de.dallavex.allinone.ui.StarterActivity;
import de.dallavex.identityvideo.network.UrlConfig;
import de.valvidex.core.IDnowConfig;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.stub.AutoIdentStubServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import stubserver.VideoBackend;

/**
 * The host's part for the all-in-one flow, as an app would do it, run under Robolectric (the
 * stand-in for the device): `mvn -B -q -Pexample test -Dexample=AllInOneExample`. It starts the
 * stand-in servers (the mobile API at the port of the SDK's aio_base_url, the auto-ident servers)
 * with one order, calls initSdk with a licensee and key, sets options and startMainFlow with a
 * callback; it types the order's code as the user would, prints each screen reached and the
 * ResultModel the callback gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class AllInOneExample {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // On a device Retrofit hands replies to the main thread (its Android platform, chosen
        // when the VM is Dalvik); the JVM under Robolectric is not, so it is made to choose it.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);

        StubServer server = new StubServer(Uri.parse(app.getString(R.string.aio_base_url)).getPort());
        VideoBackend mobile = server.video();
        UrlConfig.Mobile.endpointUrl = mobile.mobileUrl();
        UrlConfig.Vos.pusherHost = mobile.pusherHost();
        VideoBackend.Order order = new VideoBackend.Order("ORDER-4711-AUTO", "Mustermann", "DHITE", "long-4711", "AUTOID", "ident");
        order.procedures = new String[]{"autoid"};
        order.idnowToken = "LOC-AB12C";
        mobile.addOrder(order);
        AutoIdentStubServer autoIdent = new AutoIdentStubServer(server, 0);
        autoIdent.addIdentification(order.idnowToken, "shop", null);
        autoIdent.start();
        IDnowConfig.Builder.getInstance().withCustomEndpoint(autoIdent.endpoint("LOC"));

        // the host: initSdk, options, startMainFlow with a callback
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllInOneSdk.initSdk(app, "example-licensee", "example-ocr-key");
        AllInOneSdk.getSdk().getParameterManager().setShowSplashScreen(true);
        AllInOneSdk.getSdk().getParameterManager().setShowAppRating(false);
        AtomicReference<ResultModel> result = new AtomicReference<>();
        AllInOneSdk.getSdk().getFlowManager().startMainFlow(host, r -> {
            System.out.println("Host got: " + r);
            result.set(r);
        });

        // Robolectric, as the device, runs the screens that were started
        print("StarterActivity");
        ActivityController<StarterActivity> starter =
                Robolectric.buildActivity(StarterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Intent holderIntent = shadowOf(starter.get()).getNextStartedActivityForResult().intent;
        print("AllInOneFragmentHolderActivity");
        ActivityController<AllInOneFragmentHolderActivity> holder = Robolectric.buildActivity(AllInOneFragmentHolderActivity.class, holderIntent);
        holder.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                print(f.getClass().getSimpleName());
            }
        }, false);
        holder.setup();

        // the user types the order's code on the login screen
        await(() -> holder.get().findViewById(R.id.etReference) != null);
        ((EditText) holder.get().findViewById(R.id.etReference)).setText(order.orderId);
        holder.get().findViewById(R.id.btnReference).performClick();

        // the auto-ident SDK starts its screen; its session runs against the stand-in
        AtomicReference<Intent> autoIdentScreen = new AtomicReference<>();
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && IDnowActivity.class.getName().equals(next.getComponent().getClassName())) {
                autoIdentScreen.set(next);
            }
            return autoIdentScreen.get() != null;
        });
        print("IDnowActivity");
        Robolectric.buildActivity(IDnowActivity.class, autoIdentScreen.get()).setup();
        await(() -> autoIdent.session(order.idnowToken).finished);
        // the identification service sends the outcome on the order's Pusher channel (the stand-ins are not linked)
        await(() -> mobile.isSubscribed("result-" + order.orderId));
        mobile.sendResult(order, "success");

        await(() -> holder.get().isFinishing());
        shadowOf(starter.get()).receiveResult(holderIntent, shadowOf(holder.get()).getResultCode(), shadowOf(holder.get()).getResultIntent());
        await(() -> result.get() != null);
        autoIdent.stop();
        server.stop();
    }

    private static void print(String screen) {
        System.out.println("All-in-one screen: " + screen);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
