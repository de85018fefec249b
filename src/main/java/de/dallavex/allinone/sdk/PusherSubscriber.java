package de.dallavex.allinone.sdk;

import android.util.Log;

import com.pusher.client.c;
import com.pusher.client.channel.h;
import com.pusher.client.d;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PusherInfo;

public class PusherSubscriber {
    private static final String TAG = "PusherSubscriber";

    /**
     * Any exception during setup is only logged, and in that case the callback is never called.
     */
    public void subscribeForPusherIdentResult(PusherInfo pusherInfo, PusherIdentResultCallback callback) {
        try {
            Log.d(TAG, "startPusherEventListener: ");
            d options = new d();
            options.j(pusherInfo.cluster);
            c pusher = new c(pusherInfo.key, options);
            h channel = pusher.e(pusherInfo.channel);
            channel.a("result", event -> {
                String data = event.a();
                // Payloads are compared as exact text, so other spacing, field order or extra
                // fields match no case and are ignored.
                switch (data) {
                    // A continue message leads to onVideo, not onSuccess.
                    case "{\"message\":\"continue\"}"://video
                        Log.d(TAG, "startPusherEventListener: continue");
                        callback.onVideo();
                        break;
                    case "{\"message\":\"success\"}":
                        Log.d(TAG, "startPusherEventListener:success ");
                        callback.onSuccess();
                        break;
                    case "{\"message\":\"fail\"}":
                        Log.d(TAG, "startPusherEventListener: fail");
                        callback.onFailure();
                        break;
                }
            });
            pusher.a();
        } catch (Exception ex) {
            Log.d(TAG, ex.getLocalizedMessage());
        }
    }

    public interface PusherIdentResultCallback {
        void onSuccess();

        void onVideo();

        void onFailure();
    }
}
