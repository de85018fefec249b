/*
 * Listens on a Pusher channel for the outcome of an identification and turns each result message
 * into a callback. A continue message triggers onVideo and leaves the connection open, while
 * success or fail calls its callback and then disconnects.
 */
package de.dallavex.allinone.sdk;

import android.util.Log;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PusherInfo;

public class PusherSubscriber {
    private static final String TAG = "PusherSubscriber";

    /**
     * Any exception during setup is logged and reported through the callback's onFailure.
     */
    public void subscribeForPusherIdentResult(PusherInfo pusherInfo, PusherIdentResultCallback callback) {
        try {
            Log.d(TAG, "startPusherEventListener: ");
            PusherOptions options = new PusherOptions();
            options.setCluster(pusherInfo.cluster);
            de.dallavex.identityvideo.network.UrlConfig.Vos.pusherOptions(options);
            Pusher pusher = new Pusher(pusherInfo.key, options);
            Channel channel = pusher.subscribe(pusherInfo.channel);
            // Payloads are compared as exact strings, so any other text is ignored and no callback
            // fires, including the same JSON with different spacing or key order.
            channel.bind("result", event -> {
                String data = event.getData();
                switch (data) {
                    case "{\"message\":\"continue\"}"://video
                        Log.d(TAG, "startPusherEventListener: continue");
                        callback.onVideo();
                        break;
                    case "{\"message\":\"success\"}":
                        Log.d(TAG, "startPusherEventListener:success ");
                        callback.onSuccess();
                        pusher.disconnect();
                        break;
                    case "{\"message\":\"fail\"}":
                        Log.d(TAG, "startPusherEventListener: fail");
                        callback.onFailure();
                        pusher.disconnect();
                        break;
                }
            });
            pusher.connect();
        } catch (Exception ex) {
            Log.d(TAG, "subscribeForPusherIdentResult: setup failed", ex);
            // Setup errors, such as a null pusherInfo, end in onFailure on the calling thread
            // instead of propagating to the caller.
            callback.onFailure();
        }
    }

    public interface PusherIdentResultCallback {
        void onSuccess();

        void onVideo();

        void onFailure();
    }
}
