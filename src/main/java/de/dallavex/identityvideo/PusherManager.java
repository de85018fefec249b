package de.dallavex.identityvideo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;

import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.view.instruction.InstructionStep;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The progress channel of an identification: the agent's instructions, TAN and summary requests,
 * screenshots and the verification result arrive here and go to the callback on the main thread.
 */
public class PusherManager implements ConnectionEventListener, PrivateChannelEventListener {
    private static final String TAG = "PusherManager";

    private static final String EVENT_INSTRUCTION = "instruction";
    private static final String EVENT_TAN_INSTRUCTION = "tan_instruction";
    private static final String EVENT_SECOND_INSTRUCTION = "second_instruction";
    private static final String EVENT_USER_DATA_CONFIRMATION = "user_data_confirmation";
    private static final String EVENT_VERIFICATION_RESULT = "verification_result";
    private static final String EVENT_TAKE_SCREENSHOT = "take_screenshot";
    private static final String EVENT_TAN_RESULT = "tan_result";

    private final String[] events = {EVENT_INSTRUCTION, EVENT_TAN_INSTRUCTION, EVENT_SECOND_INSTRUCTION,
            EVENT_USER_DATA_CONFIRMATION, EVENT_VERIFICATION_RESULT, EVENT_TAKE_SCREENSHOT, EVENT_TAN_RESULT};

    public interface PusherCallback {
        void onPusherInstruction(InstructionStep instructionStep);

        void onShowTanInstruction(InstructionStep instructionStep);

        void onShowSecondInstruction(InstructionStep instructionStep);

        void onShowUserDataConfirmation(JSONObject jData);

        void onUserVerificationResult(boolean verified);

        void onTakeScreenshot(String identityHash, String typeFront, long index, String sessionUuid);

        void onTanResult(boolean successful);

        void onPusherDisconnected();

        void onPusherChannelAuthenticationFailure(String message, Exception e);

        void onPusherChannelConnected(String channelName);

        void onPusherError(String message, String code, Exception e);
    }

    private static PusherManager instance;

    private final PusherCallback callback;
    private final Pusher pusher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String channelName;

    public static PusherManager getInstance() {
        return instance;
    }

    public static void init(PusherCallback callback, String pusherKey, String pusherCluster) {
        instance = new PusherManager(callback, pusherKey, pusherCluster);
    }

    private PusherManager(PusherCallback callback, String pusherKey, String pusherCluster) {
        this.callback = callback;
        PusherOptions options = new PusherOptions();
        options.setUseTLS(true);
        options.setCluster(pusherCluster);
        options.setAuthorizer(new HttpAuthorizer(UrlConfig.Vos.getEndpointUrl() + "pusher/auth"));
        pusher = new Pusher(pusherKey, UrlConfig.Vos.pusherOptions(options));
    }

    public void connect(String channelName) throws Exception {
        Log.i(TAG, "Subscribing to progress channel: " + channelName);
        if (this.channelName != null) {
            pusher.unsubscribe(this.channelName);
        }
        this.channelName = channelName;
        if (pusher.getConnection().getState() == ConnectionState.DISCONNECTED) {
            pusher.connect(this);
        }
        if (channelName.startsWith("private-")) {
            pusher.subscribePrivate(channelName, this, events);
        } else {
            pusher.subscribe(channelName, this, events);
        }
    }

    public void disconnect() {
        pusher.disconnect();
        instance = null;
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
        Log.i(TAG, "pusher state change: " + change.getCurrentState().name());
        if (change.getCurrentState() == ConnectionState.DISCONNECTED && change.getPreviousState() != ConnectionState.DISCONNECTING) {
            handler.post(callback::onPusherDisconnected);
        }
    }

    @Override
    public void onError(String message, String code, Exception e) {
        Log.e(TAG, message, e);
        handler.post(() -> callback.onPusherError(message, code, e));
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
        handler.post(() -> callback.onPusherChannelConnected(channelName));
    }

    @Override
    public void onEvent(PusherEvent event) {
        Log.i(TAG, "Pusher event: " + event.getEventName() + "\n" + event.getData());
        try {
            JSONObject data = new JSONObject(event.getData());
            switch (event.getEventName()) {
                case EVENT_INSTRUCTION:
                    InstructionStep instruction = InstructionStep.parseInstruction(data);
                    handler.post(() -> callback.onPusherInstruction(instruction));
                    break;
                case EVENT_TAN_INSTRUCTION:
                    InstructionStep tanInstruction = InstructionStep.parseSecondOrTanInstruction(data);
                    handler.post(() -> callback.onShowTanInstruction(tanInstruction));
                    break;
                case EVENT_SECOND_INSTRUCTION:
                    InstructionStep secondInstruction = InstructionStep.parseSecondOrTanInstruction(data);
                    handler.post(() -> callback.onShowSecondInstruction(secondInstruction));
                    break;
                case EVENT_USER_DATA_CONFIRMATION:
                    handler.post(() -> callback.onShowUserDataConfirmation(data));
                    break;
                case EVENT_VERIFICATION_RESULT:
                    handler.post(() -> callback.onUserVerificationResult(data.optBoolean("verified")));
                    break;
                case EVENT_TAKE_SCREENSHOT:
                    handler.post(() -> callback.onTakeScreenshot(data.optString("identification_hash"),
                            data.optString("type"), data.optLong("index"), data.optString("session_uuid")));
                    break;
                case EVENT_TAN_RESULT:
                    handler.post(() -> callback.onTanResult(data.optBoolean("successful")));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "Unreadable event " + event.getEventName(), e);
        }
    }

    @Override
    public void onAuthenticationFailure(String message, Exception e) {
        handler.post(() -> callback.onPusherChannelAuthenticationFailure(message, e));
    }
}
