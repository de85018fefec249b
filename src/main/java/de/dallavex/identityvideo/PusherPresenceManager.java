/*
 * Keeps one shared Pusher client subscribed to a single presence channel at a time. Each new
 * client is built from the SDK's current mode, with an encrypted connection and an auth endpoint
 * whose query carries the app name and the current p2p session id. The connect method picks its
 * action from the client's connection state: it connects fresh, switches channel on a new client,
 * or does nothing. Errors, authentication failures and successful subscriptions are passed to the
 * callback given to getInstance, while channel events and member changes are ignored.
 */
package de.dallavex.identityvideo;

import android.util.Log;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;

import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

import java.util.HashMap;
import java.util.Set;

public class PusherPresenceManager implements ConnectionEventListener, PresenceChannelEventListener {

  private static final String APP_KEY_NAME = "app";
  private static final String APP_KEY_VALUE = "identification";
  private static final String TAG = "PusherPresenceManager";

  /**
   * This instance is shared by all callers, and the callback it reports to is the one from the
   * most recent getInstance call with a non-null argument.
   */
  private static PusherPresenceManager mInstance;
  private Pusher mPusher = null;
  private PusherPresenceCallback mCallback;
  private String mChannelName;
  /**
   * Read by setMode when it builds the authorizer, so connect stores it before any new client is
   * created.
   */
  private String p2pSessionId;


  private PusherPresenceManager(PusherPresenceCallback callback) {
    this.mCallback = callback;
  }

  /**
   * A null callback keeps the earlier one. If the first call passes null, onAuthenticationFailure
   * and onSubscriptionSucceeded dereference it without a check.
   */
  public static PusherPresenceManager getInstance(PusherPresenceCallback callback) {
    if (mInstance == null) {
      mInstance = new PusherPresenceManager(callback);
    } else if (callback != null) {
      mInstance.setmCallback(callback);
    }
    return mInstance;
  }

  private void setmCallback(PusherPresenceCallback callback) {
    this.mCallback = callback;
  }

  /**
   * The query values are copied into the map when the client is built. A new p2pSessionId
   * therefore reaches the auth request only after setMode runs again. The auth URL is the mode's
   * endpoint followed by "pusher/auth".
   */
  private void setMode() {
    IdentityVideoSDK.Mode mode = IdentityVideoSDK.getInstance().getMode();
    final PusherOptions options = new PusherOptions();
    options.setEncrypted(true);
    final HttpAuthorizer authorizer=new HttpAuthorizer(mode.getEndpoint() + "pusher/auth");
    final HashMap<String,String> params = new HashMap<>();
    params.put(APP_KEY_NAME, APP_KEY_VALUE);
    params.put("p2p_session_id", p2pSessionId);
    authorizer.setQueryStringParameters(params);
    options.setAuthorizer(authorizer);
    mPusher = new Pusher(mode.getPublicApiKey(), options);
  }

  /**
   * A replacement client is built right away, so the next connect finds a fresh DISCONNECTED
   * client rather than the one still shutting down. This does nothing if no client was ever
   * created.
   */
  public void disconnect() {
    if (mPusher != null) {
      this.mPusher.disconnect();
      setMode();
    }
  }

  public void connect(final String channelName, final String p2pSessionId) throws Exception {
    Log.i(TAG, "Subscribing to presence channel: " + channelName);
    Log.d(TAG, "Current p2p_session_id: " + p2pSessionId);
    this.p2pSessionId = p2pSessionId;

    if (mPusher == null) {
      // cold start
      setMode();
    }

    // Example: while connected to "presence-a", a call to connect("presence-b") unsubscribes
    // "presence-a", drops the client, builds a new one and subscribes to "presence-b". Calling it
    // again with "presence-a" while connected changes nothing.
    switch (mPusher.getConnection().getState()) {
      case DISCONNECTED:
        this.mChannelName = channelName;
        this.mPusher.connect(this);
        this.mPusher.subscribePresence(channelName, this);
        break;
      case DISCONNECTING:
        // This unsubscribes the previous channel and then reconnects on the same client.
        this.mPusher.unsubscribe(this.mChannelName);
        this.mChannelName = channelName;
        this.mPusher.connect(this);
        this.mPusher.subscribePresence(channelName, this);
        break;
      case CONNECTING:
      case CONNECTED:
        // If the channel is the same, the existing connection and its original p2p session id are
        // kept.
        if (!this.mChannelName.equals(channelName)) {
          this.mPusher.unsubscribe(this.mChannelName);
          this.mPusher.disconnect();
          // the old client is still disconnecting and would ignore connect, so use a fresh client
          setMode();
          this.mChannelName = channelName;
          this.mPusher.connect(this);
          this.mPusher.subscribePresence(channelName, this);
        }
        break;
      // This only logs and leaves the client and channel untouched.
      case ALL:
        Log.e(TAG, "Unexpected pusher connection state: ALL");
    }
  }

  @Override
  public void onConnectionStateChange(final ConnectionStateChange change) {
    // State changes are only logged and never reach the callback.
    Log.i(TAG, "pusher state change: " + change.getCurrentState().name());
  }

  @Override
  public void onError(final String message, final String code, final Exception e) {
    Log.e(TAG, message, e);
    if (this.mCallback != null) {
      this.mCallback.onPusherPresenceError(message, code, e);
    }
  }

  /**
   * Unlike onError, this assumes a callback is set.
   */
  @Override
  public void onAuthenticationFailure(final String message, final Exception e) {
    this.mCallback.onPusherPresenceChannelAuthenticationFailure(message, e);
  }

  @Override
  public void onSubscriptionSucceeded(final String channelName) {
    Log.i(TAG, "Subscribed to channel: " + channelName);
    this.mCallback.onPusherPresenceChannelConnected(channelName);
  }

  /**
   * Presence events and member updates are deliberately left empty, because only the subscription
   * outcome matters here.
   */
  @Override
  public void onEvent(final String channelName, final String eventName, final String data) {
  }

  @Override
  public void onUsersInformationReceived(final String channelName, final Set<User> users) {
  }

  @Override
  public void userSubscribed(final String channelName, final User user) {
  }

  @Override
  public void userUnsubscribed(final String channelName, final User user) {
  }

  /**
   * Implemented by the caller of getInstance to learn whether the presence subscription succeeded,
   * failed authentication or hit a connection error.
   */
  public interface PusherPresenceCallback {
    void onPusherPresenceChannelAuthenticationFailure(final String message, final Exception e);
    void onPusherPresenceChannelConnected(final String message);
    void onPusherPresenceError(final String message, final String code, final Exception e);
  }
}
