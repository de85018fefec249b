package de.dallavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.ocr.FakeCamera;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowConfig;
import de.valvidex.core.IDnowSDK;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.core.presentation.feature.bellera.ComposeTaps;
import de.valvidex.core.presentation.feature.bellera.SelfieCamera;
import de.valvidex.render.R;
import de.valvidex.render.ViewIds;
import de.valvidex.stub.AutoIdentStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part for the automatic ident, as an app would do it, run under Robolectric (the
 * stand-in for the device, with its front camera's stand-in): `mvn -B -q -Pexample test
 * -Dexample=AutoIdentExample`. It starts the stand-in servers with one identification whose
 * session asks for the selfie video and the FaceTec liveness check, initialises IDnowSDK against
 * them and starts the ident. The user's taps are played here; it prints each screen and the
 * result that reaches the host's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeCamera.Provider.class, SelfieCamera.Provider.class, SelfieCamera.class},
        instrumentedPackages = {"androidx.camera.lifecycle", "androidx.camera.video"})
public class AutoIdentExample {

    private final Application app = RuntimeEnvironment.getApplication();
    private boolean done;

    @Test
    public void run() throws Exception {
        StubServer stubServer = StubServer.start();
        AutoIdentStubServer server = new AutoIdentStubServer(stubServer, 0);
        server.addIdentification("EXA-12345", "shop", null, SessionState.BELLERA_LIVENESS, SessionState.FACETEC_LIVENESS);
        server.start();
        SelfieCamera.video = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'};

        // the host app
        IDnowConfig config = IDnowConfig.Builder.getInstance().withCustomEndpoint(server.endpoint("EXA")).build();
        IDnowSDK.getInstance().initialize(app, config);
        IDnowSDK.getInstance().startIdent("EXA-12345", result -> {
            System.out.println("ident result: " + result.getResultType() + (result.getStatusCode() == null ? "" : " " + result.getStatusCode()));
            done = true;
        });

        IDnowActivity activity = Robolectric.buildActivity(IDnowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentResumed(FragmentManager fm, Fragment f) {
                System.out.println("screen: " + f.getClass().getSimpleName());
            }
        }, false);

        // the selfie video: instructions, camera permission, capture
        waitFor(() -> ComposeTaps.findTappable(view(activity), activity.getString(R.string.bellera_start)) != null);
        ComposeTaps.tap(view(activity), activity.getString(R.string.bellera_start));
        waitFor(() -> ComposeTaps.findTappable(view(activity), activity.getString(R.string.bellera_allow_camera)) != null);
        ComposeTaps.tap(view(activity), activity.getString(R.string.bellera_allow_camera));
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.getLastRequestedPermission() != null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> server.session("EXA-12345").images.containsKey(SessionState.BELLERA_LIVENESS));
        System.out.println("selfie video received by the server: " + server.session("EXA-12345").images.get(SessionState.BELLERA_LIVENESS).length + " bytes");

        // the liveness check: FaceTec refuses the licence, so its session cannot run; the user cancels
        waitFor(() -> view(activity) != null && screen(activity).getClass().getSimpleName().equals("IDnowFaceTecFragment"));
        view(activity).findViewById(ViewIds.idnow_c_button).performClick();
        System.out.println("FaceTec session started: " + server.session("EXA-12345").commands.contains("FACETEC_LIVENESS"));
        view(activity).findViewById(ViewIds.iv_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> done);

        server.stop();
        stubServer.stop();
    }

    private static Fragment screen(IDnowActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerId());
    }

    private static android.view.View view(IDnowActivity activity) {
        Fragment screen = screen(activity);
        return screen == null ? null : screen.getView();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new IllegalStateException("timed out");
    }
}
