/*
 * Keeps one realtime Pusher connection subscribed to a single chat channel and turns its
 * chat_message events into ChatMessage objects for a callback. The process-wide instance is
 * created by init and cleared by disconnect, so getInstance returns null before init and after
 * disconnect. setMode builds a new, unconnected client with TLS, the configured cluster and an
 * HTTP authorizer on the backend's pusher/auth path. connect then decides what to do from the
 * client's current connection state. Subscription, event and authentication-failure callbacks are
 * reposted to the Handler created at construction; connection errors go to the callback directly
 * on the library's thread.
 */
package de.dallavex.identityvideo.activity.chat;

import android.os.Handler;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PusherChatManager implements ConnectionEventListener, PrivateChannelEventListener {
    private static final String TAG = "PusherChatManager";

    private static final String EVENT_CHAT_MESSAGE = "chat_message";
    private static final String RESPONSE_KEY_MESSAGE = "message";
    private static final String RESPONSE_KEY_DATE = "published";
    private static final String RESPONSE_KEY_CHAT_SIDE = "chat_side";

    private static final String RESPONSE_KEY_ACTOR = "actor";
    private static final String RESPONSE_KEY_IMAGE = "image";
    private static final String RESPONSE_KEY_IMAGE_URL = "url";

    /**
     * The only event names bound on each subscribe call.
     */
    private String[] events = {EVENT_CHAT_MESSAGE};
    private static final String RESPONSE_VALUE_CLIENT = "client";
    private static final String RESPONSE_VALUE_AGENT = "agent";

    private final String mPusherKey;
    private final String mPusherCluster;

    private PusherChatCallback mCallback = null;
    private String mChannelName = null;
    private Pusher mPusher = null;
    /**
     * Updated by onConnectionStateChange and only logged; connect reads the state from the client
     * itself.
     */
    private ConnectionState mConnectionState = null;
    /**
     * Runs callback work on the looper of the thread that created the instance.
     */
    private Handler mHandler;

    // Callback interface
    public interface PusherChatCallback {
        void onPusherChatChannelConnected(String channelName);

        void onPusherChatChannelAuthenticationFailure(String message, Exception e);

        void onPusherChatError(String message, String code, Exception e);

        void onChatMessageReceived(ChatMessage chatMessage);
    }

    private static PusherChatManager mInstance;

    /**
     * Returns null until init has run, and again after disconnect.
     */
    public static PusherChatManager getInstance() {
        return mInstance;
    }

    public static void init(PusherChatCallback callback, String pusherKey, String pusherCluster) {
        // Each call creates a fresh instance and replaces the previous reference.
        PusherChatManager.mInstance = new PusherChatManager(callback, pusherKey, pusherCluster);
    }

    private PusherChatManager(PusherChatCallback callback, String pusherKey, String pusherCluster) {
        this.mCallback = callback;
        this.mPusherKey = pusherKey;
        this.mPusherCluster = pusherCluster;
        // A no-argument Handler binds to the calling thread's Looper, so init must be called on a
        // thread that has one, such as the main thread.
        this.mHandler = new Handler();
    }

    /**
     * Replaces mPusher with a new client but does not connect it; connect or disconnect decide
     * when it is used.
     */
    public void setMode() {
        final String authorizerEndpoint = UrlConfig.Vos.getEndpointUrl() + "pusher/auth";

        PusherOptions options = new PusherOptions();
        // Encrypted mode makes the client use a TLS connection.
        options.setEncrypted(true);
        options.setCluster(mPusherCluster);
        options.setAuthorizer(new HttpAuthorizer(authorizerEndpoint));

        // The options pass through UrlConfig.Vos.pusherOptions before the client is built.
        mPusher = new Pusher(mPusherKey, UrlConfig.Vos.pusherOptions(options));
    }

    public void connect(String channelName) throws Exception {

        Log.i(TAG, "Subscribing to chat channel: " + channelName);

        // The client is created lazily on the first connect.
        if (mPusher == null) {
            setMode();
        }

        ConnectionState connectionState = mPusher.getConnection().getState();

        switch (connectionState) {
            case CONNECTING:
            case CONNECTED:
                // switch to the requested channel only if it differs from the current one
                if (!mChannelName.equals(channelName)) {
                    // Leave the old channel before dropping the connection.
                    mPusher.unsubscribe(mChannelName);
                    mPusher.disconnect();
                    // the old client is still disconnecting and would ignore connect, so use a
                    // fresh client for the new channel
                    setMode();

                    mChannelName = channelName;

                    mPusher.connect(this);
                    mPusher.subscribe(channelName, this, events);
                }
                break;

            case DISCONNECTING:
                // leave the old channel, then reconnect and subscribe to the new one
                mPusher.unsubscribe(mChannelName);
                mChannelName = channelName;
                mPusher.connect(this);
                mPusher.subscribe(channelName, this, events);
                break;

            case DISCONNECTED:
                // connect, then subscribe to new channel
                mChannelName = channelName;
                mPusher.connect(this);
                mPusher.subscribe(channelName, this, events);
                break;

            // ALL is a filter value used for listener registration, not a real connection state.
            case ALL:
                // shouldn't happen, log and ignore
                Log.e(TAG, "Unexpected pusher connection state: ALL");
                break;

            // Any other state takes no action.
            default:
                break;
        }
    }

    /**
     * The posted runnables read mCallback when they run, so a new callback also receives posts
     * still pending.
     */
    public void setCallback(PusherChatCallback callback) {
        this.mCallback = callback;
    }

    public void disconnect() {
        // disconnect from pusher
        if (mPusher != null) {
            // After disconnecting, a fresh unconnected client replaces the old one. The instance
            // is then cleared, so a later getInstance returns null until init runs again.
            mPusher.disconnect();
            setMode();
        }

        mInstance = null;
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
        // Only the latest state is kept.
        mConnectionState = change.getCurrentState();
        Log.i(TAG,"pusher state change: " + mConnectionState.name());
    }

    @Override
    public void onError(String message, String code, Exception e) {
        Log.e(TAG, message, e);

        // Errors are not posted to the handler, so this callback runs on the library's thread.
        if (mCallback != null) {
            mCallback.onPusherChatError(message, code, e);
        }
    }

    @Override
    public void onSubscriptionSucceeded(final String channelName) {
        Log.i(TAG, "Subscribed to channel: " + channelName);

        // Posting moves the callback from the library's thread to the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onPusherChatChannelConnected(channelName);
            }
        });
    }

    @Override
    public void onEvent(final PusherEvent pusherEvent) {
        Log.i(TAG, "Pusher chat event: " + pusherEvent.getEventName() + "\n" + pusherEvent.getData());

        // Other event names are only logged.
        if (EVENT_CHAT_MESSAGE.equals(pusherEvent.getEventName())) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback receives null when the payload is not an agent message or
                    // cannot be parsed.
                    mCallback.onChatMessageReceived(toChatMessage(pusherEvent.getData()));
                }
            });
        }
    }

    @Override
    public void onAuthenticationFailure(final String message, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onPusherChatChannelAuthenticationFailure(message, e);
            }
        });
    }

    /**
     * Expects a JSON object with message, published, chat_side and actor.image.url. A missing key
     * throws JSONException, which is logged and yields null. Only chat_side "agent" produces a
     * ChatMessage (type 0, with the image URL); "client" or any other side returns null.
     */
    private ChatMessage toChatMessage(final String responseString) {
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(responseString);

            String chatMessage = responseJson.getString(RESPONSE_KEY_MESSAGE);
            String dateString = responseJson.getString(RESPONSE_KEY_DATE);
            String chatSide = responseJson.getString(RESPONSE_KEY_CHAT_SIDE);

            JSONObject actorJson = responseJson.getJSONObject(RESPONSE_KEY_ACTOR);
            JSONObject imageJson = actorJson.getJSONObject(RESPONSE_KEY_IMAGE);
            String imageUrl = imageJson.getString(RESPONSE_KEY_IMAGE_URL);

            if (RESPONSE_VALUE_AGENT.equals(chatSide)) {
                return new ChatMessage(chatMessage, parseJsonDate(dateString), 0, imageUrl);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Problem with converting chat message", e);
        }

        return null;
    }

    private Date parseJsonDate(String dateString) {
        // Starts as the current time, which is returned if parsing fails.
        Date date = new Date();

        // The pattern has no time-zone part, so the text is read in the device's default time
        // zone.
        String imageFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        DateFormat imageDateFormat = new SimpleDateFormat(imageFormat, Locale.getDefault());

        try {
            date = imageDateFormat.parse(dateString);
        } catch (ParseException e) {
            Log.e(TAG, "Date parsing exception", e);
        }

        return date;
    }
}
