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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.models.ResultModel;
import de.dallavex.allinone.ui.AllInOneFragmentHolderActivity;
import de.dallavex.allinone.ui.StarterActivity;
import de.dallavex.identityvideo.network.RetrofitClient;
import de.dallavex.identityvideo.network.UrlConfig;
import stubserver.EidBackend;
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

    private static StubServer stubServer;
    private static VideoBackend server;

    /**
     * The stand-in server, started once at the port of the SDK's setting aio_base_url; the video
     * part's mobile client (TAN calls) is pointed at the same mobile API.
     */
    static synchronized VideoBackend server() throws Exception {
        if (server == null) {
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.aio_base_url));
            stubServer = new StubServer(base.getPort());
            server = stubServer.video();
            UrlConfig.Vos.pusherHost = server.pusherHost();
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

    /** The same server's eID backend, which the eID SDK reaches through its setting itm_eid_base_url. */
    static EidBackend eid() throws Exception {
        server();
        return stubServer.eid();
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

        /** Types the order id on the login screen and confirms it. */
        Host login(String code) throws InterruptedException {
            await(de.dallavex.allinone.ui.LoginFragment.class);
            ((android.widget.EditText) view(R.id.etReference)).setText(code);
            click(view(R.id.btnReference));
            return this;
        }

        /** Accepts the terms and goes on to the document selection. */
        Host confirmTerms() throws InterruptedException {
            await(de.dallavex.allinone.ui.HasDocumentsConfirmFragment.class);
            ((android.widget.CheckBox) view(R.id.cbAgbStartIdent)).setChecked(true);
            click(view(R.id.continue_view));
            return this;
        }

        /** Picks the document (its spinner label) and the country at the top of the list. */
        Host selectDocument(int label) throws InterruptedException {
            await(de.dallavex.allinone.ui.select.SelectDocumentFragment.class);
            android.widget.Spinner spinner = view(R.id.type_selection_spinner);
            AioTestSupport.await(() -> spinner.getAdapter() != null);
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                if (holder.get().getString(label).equals(spinner.getAdapter().getItem(i))) {
                    spinner.setSelection(i);
                }
            }
            androidx.recyclerview.widget.RecyclerView countries = view(R.id.country_recycle);
            AioTestSupport.await(() -> countries.findViewHolderForAdapterPosition(0) != null);
            click(countries.findViewHolderForAdapterPosition(0).itemView);
            click(view(R.id.continue_button));
            return this;
        }

        /** The next screen the holder started for a result, of that class (permission requests skipped). */
        Intent started(Class<?> screen) throws InterruptedException {
            return AioTestSupport.started(holder.get(), screen);
        }

        /** A view of the current screen, else of the holder (toolbar, drawer). */
        <T extends View> T view(int id) {
            View inScreen = screen() == null || screen().getView() == null ? null : screen().getView().findViewById(id);
            return inScreen != null ? (T) inScreen : holder.get().findViewById(id);
        }

        /** Runs the flow until the screen is shown (replies come on other threads, delays are posted). */
        <T extends Fragment> T await(Class<T> screen) throws InterruptedException {
            try {
                AioTestSupport.await(() -> screen.isInstance(screen()));
            } catch (AssertionError e) {
                throw new AssertionError(screen.getSimpleName() + " not shown, but " + screen());
            }
            return screen.cast(screen());
        }
    }

    static void init() throws Exception {
        // On a device Retrofit hands replies to the main thread (its Android platform, chosen when
        // the VM is Dalvik); the JVM under Robolectric is not, so this sandbox's Retrofit is made
        // to choose it once (the tests run in their own sandbox: @Config(instrumentedPackages)).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        server();
        AllInOneSdk.initSdk(RuntimeEnvironment.getApplication(), "licensee", "ocr-key");
    }

    /** Hands a finished screen's result back to the screen that started it with that intent. */
    static void deliver(Activity finished, Activity starter, Intent request) {
        shadowOf(starter).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen an activity started for a result, of that class (permission requests skipped). */
    static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(screen.getName())) {
                found.set(next.intent);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The next activity started of that class, by any screen (the auto-ident and eID SDKs start from their context). */
    static Intent startedAnywhere(Class<?> screen) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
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
