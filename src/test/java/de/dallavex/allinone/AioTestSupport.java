package de.dallavex.allinone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.models.ResultModel;
import de.dallavex.allinone.ui.AllInOneFragmentHolderActivity;
import de.dallavex.allinone.ui.StarterActivity;
import de.dallavex.identityvideo.network.RetrofitClient;
import de.dallavex.identityvideo.network.UrlConfig;
import stubserver.StubServer;
import stubserver.VideoBackend;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The host's part and the stand-in server for the all-in-one tests. */
final class AioTestSupport {

    private static VideoBackend server;

    /**
     * The stand-in server, started once at the port of the SDK's setting aio_base_url; the video
     * part's mobile client (TAN calls) is pointed at the same mobile API.
     */
    static synchronized VideoBackend server() throws Exception {
        if (server == null) {
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.aio_base_url));
            server = new StubServer(base.getPort()).video();
        }
        if (!server.mobileUrl().equals(UrlConfig.Mobile.endpointUrl)) {
            UrlConfig.Mobile.endpointUrl = server.mobileUrl();
            // the mobile client keeps the base URL it was first built with (another part's test)
            Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            retrofit.set(null, null);
        }
        return server;
    }

    /** A new order on the server, with an order id of the login's length. */
    static VideoBackend.Order order(String workflow) throws Exception {
        String id = "AIO-" + UUID.randomUUID().toString().substring(0, 12);
        VideoBackend.Order order = new VideoBackend.Order(id, "Mustermann", id.substring(4, 10), "long-" + id, workflow, "ident");
        server().addOrder(order);
        return order;
    }

    /** The host app: an activity that starts the flow and keeps the result its callback gets. */
    static final class Host {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<ResultModel> result = new AtomicReference<>();
        ActivityController<StarterActivity> starter;
        ActivityController<AllInOneFragmentHolderActivity> holder;
        private Intent holderIntent;

        /** initSdk, startMainFlow with a callback, then the starter and holder screens it opens. */
        Host start() {
            AllInOneSdk.getSdk().getFlowManager().startMainFlow(activity, result::set);
            starter = Robolectric.buildActivity(StarterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            holderIntent = shadowOf(starter.get()).getNextStartedActivityForResult().intent;
            holder = Robolectric.buildActivity(AllInOneFragmentHolderActivity.class, holderIntent).setup();
            return this;
        }

        /** Hands the holder's result back to the starter, as the system does when it finishes. */
        void deliverResult() {
            shadowOf(starter.get()).receiveResult(holderIntent,
                    shadowOf(holder.get()).getResultCode(), shadowOf(holder.get()).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }

        Fragment screen() {
            return holder.get().getSupportFragmentManager().findFragmentById(R.id.content);
        }

        <T extends View> T view(int id) {
            return holder.get().findViewById(id);
        }

        /** Runs the flow until the screen is shown (replies come on other threads, delays are posted). */
        <T extends Fragment> T await(Class<T> screen) throws InterruptedException {
            AioTestSupport.await(() -> screen.isInstance(screen()));
            return screen.cast(screen());
        }
    }

    static void init() throws Exception {
        server();
        AllInOneSdk.initSdk(RuntimeEnvironment.getApplication(), "licensee", "ocr-key");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AioTestSupport() {
    }
}
