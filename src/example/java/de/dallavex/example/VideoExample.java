package de.dallavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.VideoBackend;

/**
 * The host's part for the video identification, as an app would do it, run under Robolectric (the
 * stand-in for the device): `mvn -B -q -Pexample test -Dexample=VideoExample`. It starts the
 * stand-in backend with one order, points the SDK's base URLs (and the Pusher host) at it,
 * initialises the SDK, sets its params and starts the identification for the order's long code.
 * Playing the device, the user and the agent, it prints each screen reached: the start screen, the
 * network test over a medium network, its result screen (continue), the call (the agent joins,
 * instructs, asks for the TAN, which the user types, and verifies), then the result the host
 * receives and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoExample {

    private static final String HASH = "longcode-4711";

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        VideoBackend video = server.video();
        video.addOrder(new VideoBackend.Order("4711", "Mustermann", "DHITE", HASH, "VIDEO", "ident"));
        UrlConfig.Mobile.endpointUrl = video.mobileUrl();
        UrlConfig.Vos.videoApiBase = video.vosUrl();
        UrlConfig.Vos.pusherHost = video.pusherHost();

        // the device: a front and a back camera, the permissions granted, a network of 200 kbit/s
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Session.setNetwork(200_000, 0);

        IdentityVideoSDK.initialize(host);
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().chatEnabled(true).build());
        IdentityVideoSDK.getInstance().startIdentification(host, 7654, HASH);

        // Robolectric, as the device, runs each screen that was started and waits for the next one
        Activity start = null;
        Intent networkTest = null;
        Intent next = shadowOf(host).getNextStartedActivity();
        while (next != null) {
            String name = next.getComponent().getShortClassName();
            System.out.println("Video identification screen: " + name);
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            if (start == null) {
                start = screen;
            }
            if (name.endsWith("VerificationResultActivity")) {
                break;
            }
            if (name.endsWith("NetworkTestActivity")) {
                networkTest = next;
                screen.findViewById(R.id.main_button).performClick();
            } else if (name.endsWith("TestResultActivity")) {
                screen.findViewById(R.id.continue_button).performClick();
            } else if (name.endsWith("IdentificationActivity")) {
                agent(video, screen);
                // the call forwards its result to the start screen, which hands it to the host
                shadowOf(start).receiveResult(networkTest,
                        shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                IdentificationResult result = shadowOf(start).getResultIntent().getParcelableExtra(IdentificationResult.IDENTIFICATION_RESULT);
                System.out.println("The host receives for request 7654: result code " + shadowOf(start).getResultCode()
                        + ", successful " + result.isSuccessful() + ", transaction " + result.getTransactionId());
                screen = start;
            }
            Activity current = screen;
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return shadowOf(current).peekNextStartedActivity() != null || current.isFinishing();
            });
            next = shadowOf(screen).getNextStartedActivity();
        }
        server.stop();
    }

    /** The agent's side of the call, and the user's: the TAN from the phone typed in. */
    private static void agent(VideoBackend video, Activity call) throws InterruptedException {
        await(() -> video.call(HASH).ready);
        System.out.println("  the call is ready; the agent joins the video session");
        JsonObject data = video.identificationOf(HASH);
        Session agent = new Session.Builder(call, data.get("api_key").getAsString(), data.get("p2p_session_id").getAsString()).build();
        agent.connect("agent");
        shadowOf(Looper.getMainLooper()).idle();
        agent.publish(new Publisher(call));
        video.agentInstruction(HASH, 1, "Please hold the front of your ID card into the camera");
        await(() -> ((android.widget.TextView) call.findViewById(R.id.instruction_message)).getText().toString().contains("ID card"));
        System.out.println("  agent's instruction shown: " + ((android.widget.TextView) call.findViewById(R.id.instruction_message)).getText());
        video.agentRequestTan(HASH);
        await(() -> call.findViewById(R.id.summary_view).isShown());
        System.out.println("  the summary of the data is shown; the user taps OK");
        call.findViewById(R.id.button_accept).performClick();
        await(() -> call.findViewById(R.id.tan).isShown());
        String tan = video.call(HASH).tan;
        int[] digits = {R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5};
        for (int i = 0; i < tan.length(); i++) {
            ((EditText) call.findViewById(digits[i])).setText(tan.substring(i, i + 1));
        }
        await(() -> call.getString(R.string.itm_vsdk_tan_valid).contentEquals(((android.widget.TextView) call.findViewById(R.id.text_status)).getText()));
        System.out.println("  the TAN sent to the phone (" + tan + ") is typed in and valid");
        video.agentResult(HASH, true);
        await(call::isFinishing);
        System.out.println("  the agent verifies the identification; the call ends");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the device waited in vain");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
