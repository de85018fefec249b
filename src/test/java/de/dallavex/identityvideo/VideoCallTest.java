package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import de.dallavex.identityvideo.activity.IdentificationActivity;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.services.PusherPresenceChannelService;
import stubserver.VideoBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The call screen against the stand-in video API, Pusher service and OpenTok session, with the agent's side. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private static final AtomicInteger ORDERS = new AtomicInteger();

    private VideoBackend server;
    private String hash;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.server();
        UrlConfig.Vos.pusherHost = server.pusherHost();
        hash = "call-" + ORDERS.incrementAndGet();
        server.addOrder(new VideoBackend.Order("order-" + hash, "Fernández", "CALL" + ORDERS.get(), hash, "VIDEO", "ident"));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        IdentityVideoSDK.initialize(app);
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().chatEnabled(true)
                .timeoutType(IdentityVideoParams.TimeoutType.TIMEOUT_ERROR).build());
    }

    /** The call screen as the network test starts it, connected up to the ready signal. */
    private IdentificationActivity connect() throws InterruptedException {
        IdentificationActivity call = Robolectric.buildActivity(IdentificationActivity.class,
                IdentificationActivity.getIntent(RuntimeEnvironment.getApplication(), hash)).setup().get();
        // ready (202) answered: the screen waits for the agent without its connecting dialog
        await(() -> server.call(hash).ready && !ShadowDialog.getLatestDialog().isShowing());
        return call;
    }

    /** The agent joins the video session and publishes the camera. */
    private void agentJoins() throws InterruptedException {
        JsonObject data = server.identificationOf(hash);
        Session agent = new Session.Builder(RuntimeEnvironment.getApplication(), data.get("api_key").getAsString(),
                data.get("p2p_session_id").getAsString()).build();
        agent.connect("agent");
        VideoTestSupport.idle();
        agent.publish(new Publisher(RuntimeEnvironment.getApplication()));
        VideoTestSupport.idle();
    }

    private static void typeTan(Activity call, String tan) {
        int[] digits = {R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5};
        for (int i = 0; i < tan.length(); i++) {
            ((EditText) call.findViewById(digits[i])).setText(tan.substring(i, i + 1));
        }
    }

    private static IdentificationResult result(Activity call) {
        return shadowOf(call).getResultIntent().getParcelableExtra(IdentificationResult.IDENTIFICATION_RESULT);
    }

    @Test
    public void theCallConnectsTheAgentInstructsChecksTheTanAndTheResultReachesTheStarter() throws Exception {
        IdentificationActivity call = connect();
        agentJoins();
        assertEquals(View.VISIBLE, call.findViewById(R.id.frame_camera_agent_preview).getVisibility());

        server.agentInstruction(hash, 1, "Please hold the front of your ID card into the camera");
        TextView instruction = call.findViewById(R.id.instruction_message);
        await(() -> instruction.getText().toString().contains("front of your ID card"));

        server.agentRequestTan(hash);
        // the summary of the data comes first; its OK leads to the TAN entry
        View summary = call.findViewById(R.id.summary_view);
        await(summary::isShown);
        // the summary's fields, one row each, as the video API sends them (UTF-8)
        ViewGroup table = call.findViewById(R.id.summary_table);
        await(() -> table.getChildCount() > 0);
        ViewGroup row = (ViewGroup) table.getChildAt(0);
        assertEquals(call.getString(R.string.itm_vsdk_summary_name), ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Fernández", ((TextView) row.getChildAt(1)).getText().toString());
        VideoTestSupport.click(call.findViewById(R.id.button_accept));
        assertTrue(call.findViewById(R.id.tan).isShown());
        typeTan(call, server.call(hash).tan);
        TextView status = call.findViewById(R.id.text_status);
        String valid = call.getString(R.string.itm_vsdk_tan_valid);
        await(() -> valid.contentEquals(status.getText()));

        server.agentResult(hash, true);
        await(call::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
        assertTrue(result(call).isSuccessful());
    }

    @Test
    public void aWrongTanThreeTimesHidesTheTanInput() throws Exception {
        IdentificationActivity call = connect();
        agentJoins();
        server.agentRequestTan(hash);
        await(() -> call.findViewById(R.id.summary_view).isShown());
        VideoTestSupport.click(call.findViewById(R.id.button_accept));
        View tanInput = call.findViewById(R.id.tan);
        String wrong = server.call(hash).tan.equals("00000") ? "11111" : "00000";
        TextView status = call.findViewById(R.id.text_status);
        String invalid = call.getString(R.string.itm_vsdk_tan_invalid);
        for (int i = 0; i < 2; i++) {
            typeTan(call, wrong);
            await(() -> invalid.contentEquals(status.getText()));
            status.setText("");
            assertEquals(View.VISIBLE, tanInput.getVisibility());
        }
        typeTan(call, wrong);
        await(() -> tanInput.getVisibility() == View.GONE);
    }

    @Test
    public void theSummaryConfirmedByTheCustomerIsSentAndEndsInSuccess() throws Exception {
        hash = hash + "-s";
        VideoBackend.Order order = new VideoBackend.Order("order-" + hash, "Muster", "SUM" + ORDERS.get(), hash, "VIDEO", "ident");
        order.summaryConfirmation = true;
        server.addOrder(order);
        IdentificationActivity call = connect();
        agentJoins();

        server.agentConfirmSummary(hash);
        View summary = call.findViewById(R.id.summary_view);
        await(() -> summary.getVisibility() == View.VISIBLE);
        VideoTestSupport.click(call.findViewById(R.id.button_accept));

        assertTrue(call.isFinishing());
        assertTrue(result(call).isSuccessful());
        await(() -> "accepted".equals(server.call(hash).confirmation));
    }

    /** A summary request that fails ends the loading; the summary's OK still leads to the TAN entry. */
    @Test
    public void aFailedSummaryRequestEndsTheLoading() throws Exception {
        hash = hash + "-s";
        VideoBackend.Order order = new VideoBackend.Order("order-" + hash, "Muster", "SUM" + ORDERS.get(), hash, "VIDEO", "ident");
        order.summaryStatus = 500;
        server.addOrder(order);
        IdentificationActivity call = connect();
        agentJoins();

        server.agentRequestTan(hash);
        await(() -> call.findViewById(R.id.summary_view).isShown());
        await(() -> call.findViewById(R.id.summary_loading).getVisibility() == View.GONE);
        VideoTestSupport.click(call.findViewById(R.id.button_accept));
        assertTrue(call.findViewById(R.id.tan).isShown());
    }

    /** With an asynchronous TAN the summary only informs, without buttons; the agent's result ends the call. */
    @Test
    public void withAnAsynchronousTanTheSecondInstructionShowsTheSummaryWithoutButtons() throws Exception {
        hash = hash + "-a";
        VideoBackend.Order order = new VideoBackend.Order("order-" + hash, "Muster", "ASY" + ORDERS.get(), hash, "VIDEO", "ident");
        order.asynchronousTan = true;
        server.addOrder(order);
        IdentificationActivity call = connect();
        agentJoins();

        server.agentSecondInstruction(hash, 5, "Thank you, we check the TAN later");
        await(() -> call.findViewById(R.id.summary_view).isShown());
        assertFalse(call.findViewById(R.id.accept_reject_buttons).isShown());

        server.agentResult(hash, true);
        await(call::isFinishing);
        assertTrue(result(call).isSuccessful());
    }

    /** The device's camera, reachable to hand the capturer a frame. */
    @Implements(Camera.class)
    public static class OpenedCamera extends ShadowCamera {
        static Camera last;

        @Implementation
        protected static Camera open(int cameraId) {
            last = ShadowCamera.open(cameraId);
            return last;
        }
    }

    @Test
    @Config(shadows = OpenedCamera.class)
    public void aScreenshotTheAgentAsksForIsTakenFromTheNextFrameAndUploaded() throws Exception {
        connect();
        agentJoins();

        server.agentScreenshot(hash, "front", 1);
        // the camera goes on sending frames; the one after the request is uploaded
        await(() -> {
            shadowOf(OpenedCamera.last).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
            return server.uploads(hash).containsKey("screenshot-front");
        });
        assertTrue(server.uploads(hash).get("screenshot-front").startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void theAgentLeavingTheVideoEndsTheCallAsCancelledByTheAgent() throws Exception {
        IdentificationActivity call = connect();
        JsonObject data = server.identificationOf(hash);
        Session agent = new Session.Builder(call, data.get("api_key").getAsString(), data.get("p2p_session_id").getAsString()).build();
        agent.connect("agent");
        VideoTestSupport.idle();

        agent.disconnect();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return call.isFinishing();
        });
        assertEquals(Activity.RESULT_CANCELED, shadowOf(call).getResultCode());
        assertEquals(IdentificationResult.CANCELED_BY_AGENT, result(call).getErrorCode());
    }

    @Test
    public void noAgentWithinTheTimeoutEndsTheCallWithTheTimeoutResult() throws Exception {
        IdentificationActivity call = connect();
        VideoTestSupport.idle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));

        assertTrue(call.isFinishing());
        assertEquals(IdentificationResult.RESULT_CONNECTION_TIMEOUT, result(call).getResultCode());
    }

    @Test
    public void deniedCameraAndMicrophoneEndTheCallWithThePermissionResult() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        IdentificationActivity call = Robolectric.buildActivity(IdentificationActivity.class,
                IdentificationActivity.getIntent(RuntimeEnvironment.getApplication(), hash)).setup().get();

        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertTrue(call.isFinishing());
        assertEquals(IdentificationResult.RESULT_PERMISSION_DENIED, result(call).getResultCode());
    }

    @Test
    public void theCustomerIsPresentAndChatsWithTheAgent() throws Exception {
        IdentificationActivity call = connect();
        Intent presence = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PusherPresenceChannelService.class, presence).create().startCommand(0, 1);
        await(() -> server.isSubscribed(server.identificationOf(hash).get("presence_channel").getAsString()));

        server.agentChat(hash, "Hello, I am your agent");
        RecyclerView messages = call.findViewById(R.id.chat_list);
        await(() -> messages.getAdapter().getItemCount() == 1);
        call.findViewById(R.id.tabbar_chat_icon).performClick();
        ((EditText) call.findViewById(R.id.message_input)).setText("Hello");
        call.findViewById(R.id.send_message).performClick();
        await(() -> server.call(hash).chat.contains("Hello"));
    }

    @Test
    public void aNetworkChangeBeforeAnyStartLeavesThePresenceServiceUp() {
        // as after a sticky restart: the service runs without a START and so without a client
        Robolectric.buildService(PusherPresenceChannelService.class).create().startCommand(0, 1);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        VideoTestSupport.idle();
    }
}
