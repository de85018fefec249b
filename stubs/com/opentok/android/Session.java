/*
 * Stand-in for OpenTok's Session (the served opentok-android-sdk 2.15.3 wraps a v3 media engine
 * that no registry serves, and its Builder has no setProxyUrl): called members only. The media
 * service is this process: sessions built with the same session id meet here, each one sees the
 * others' connections and published streams, and a subscriber receives the stream's video stats
 * from the network that the caller sets with setNetwork (none set: no stats arrive). No media flows.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The connected sessions of each session id: the media service's rooms. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();
    private static long networkBitsPerSecond = -1;
    private static double networkPacketLoss;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private SessionListener sessionListener;
    private ConnectionListener connectionListener;
    private Connection connection;
    private final List<Stream> streams = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The network the streams go over: its video bandwidth and the share of packets it loses. */
    public static void setNetwork(long bitsPerSecond, double packetLoss) {
        networkBitsPerSecond = bitsPerSecond;
        networkPacketLoss = packetLoss;
    }

    static long networkBitsPerSecond() {
        return networkBitsPerSecond;
    }

    static double networkPacketLoss() {
        return networkPacketLoss;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void connect(String token) {
        connection = new Connection();
        handler.post(() -> {
            if (connection == null) {
                return;
            }
            List<Session> room = ROOMS.computeIfAbsent(sessionId, id -> new ArrayList<>());
            room.add(this);
            if (sessionListener != null) {
                sessionListener.onConnected(this);
            }
            for (Session other : new ArrayList<>(room)) {
                if (other != this) {
                    other.connectionCreated(connection);
                    connectionCreated(other.connection);
                    for (Stream stream : other.streams) {
                        streamReceived(stream);
                    }
                }
            }
        });
    }

    private void connectionCreated(Connection created) {
        if (connectionListener != null) {
            connectionListener.onConnectionCreated(this, created);
        }
    }

    private void streamReceived(Stream stream) {
        if (sessionListener != null) {
            sessionListener.onStreamReceived(this, stream);
        }
    }

    public void disconnect() {
        if (connection == null) {
            return;
        }
        Connection gone = connection;
        connection = null;
        handler.post(() -> {
            List<Session> room = ROOMS.get(sessionId);
            if (room != null) {
                room.remove(this);
                for (Session other : new ArrayList<>(room)) {
                    for (Stream stream : streams) {
                        other.dropStream(stream);
                    }
                    if (other.connectionListener != null) {
                        other.connectionListener.onConnectionDestroyed(other, gone);
                    }
                }
            }
            streams.clear();
            for (SubscriberKit subscriber : new ArrayList<>(subscribers)) {
                unsubscribe(subscriber);
            }
            if (sessionListener != null) {
                sessionListener.onDisconnected(this);
            }
        });
    }

    private void dropStream(Stream stream) {
        for (SubscriberKit subscriber : new ArrayList<>(subscribers)) {
            if (subscriber.getStream() == stream) {
                unsubscribe(subscriber);
            }
        }
        if (sessionListener != null) {
            sessionListener.onStreamDropped(this, stream);
        }
    }

    /** Publishes the publisher's stream to everyone in the session, this session included. */
    public void publish(PublisherKit publisher) {
        if (publisher == null || connection == null) {
            return;
        }
        Stream stream = new Stream();
        handler.post(() -> {
            if (connection == null) {
                return;
            }
            streams.add(stream);
            publisher.streamCreated(this, stream);
            for (Session other : new ArrayList<>(ROOMS.get(sessionId))) {
                if (other != this) {
                    other.streamReceived(stream);
                }
            }
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        if (connection == null) {
            return;
        }
        subscribers.add(subscriber);
        subscriber.start(this);
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscribers.remove(subscriber);
        subscriber.stop();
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
