/*
 * Stand-in for OpenTok's Session (the served opentok-android-sdk 2.15.3 wraps a v3 engine that no
 * registry serves, and its Builder has no setProxyUrl): called members only. The media service is
 * not reachable from here: connect reports the session connected, the streams go nowhere.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private SessionListener sessionListener;
    private ConnectionListener connectionListener;
    private boolean connected;

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void connect(String token) {
        connected = true;
        handler.post(() -> {
            if (sessionListener != null && connected) {
                sessionListener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        handler.post(() -> {
            if (sessionListener != null) {
                sessionListener.onDisconnected(this);
            }
        });
    }

    public void publish(PublisherKit publisher) {
    }

    public void subscribe(SubscriberKit subscriber) {
    }

    public void unsubscribe(SubscriberKit subscriber) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Builder setProxyUrl(String proxyUrl) {
            return this;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }
}
