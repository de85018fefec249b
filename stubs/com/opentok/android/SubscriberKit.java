/*
 * Stand-in for OpenTok's SubscriberKit (the served class needs the v3 media engine): called
 * members only. While subscribed it reports the stream's video stats every half second, counted
 * from the network set with Session.setNetwork (packets of 1,200 bytes, the set share of them
 * lost); no media flows.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public class SubscriberKit {

    private static final int STATS_INTERVAL_MS = 500;
    private static final int PACKET_BYTES = 1200;

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface VideoStatsListener {
        void onVideoStats(SubscriberKit subscriber, SubscriberVideoStats stats);
    }

    public static class SubscriberVideoStats {
        public int videoPacketsLost;
        public int videoPacketsReceived;
        public int videoBytesReceived;
        public double timeStamp;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Stream stream;
    private final View view;
    private SubscriberListener subscriberListener;
    private VideoStatsListener videoStatsListener;
    private Session session;
    private long startedAt;
    private double packetsSent;
    private final Runnable statsTick = this::reportStats;

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        view = new View(context);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    public void setVideoStatsListener(VideoStatsListener listener) {
        videoStatsListener = listener;
    }

    public void setStyle(String key, String value) {
    }

    void start(Session session) {
        this.session = session;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (this.session != null && subscriberListener != null) {
                subscriberListener.onConnected(this);
            }
        });
        handler.postDelayed(statsTick, STATS_INTERVAL_MS);
    }

    void stop() {
        if (session == null) {
            return;
        }
        session = null;
        handler.removeCallbacks(statsTick);
        if (subscriberListener != null) {
            subscriberListener.onDisconnected(this);
        }
    }

    private void reportStats() {
        long bitsPerSecond = Session.networkBitsPerSecond();
        if (session == null || bitsPerSecond < 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        double received = bitsPerSecond / 8.0 * (now - startedAt) / 1000.0;
        packetsSent = received / PACKET_BYTES / (1 - Session.networkPacketLoss());
        SubscriberVideoStats stats = new SubscriberVideoStats();
        stats.timeStamp = now;
        stats.videoBytesReceived = (int) received;
        stats.videoPacketsReceived = (int) (received / PACKET_BYTES);
        stats.videoPacketsLost = (int) (packetsSent - stats.videoPacketsReceived);
        if (videoStatsListener != null) {
            videoStatsListener.onVideoStats(this, stats);
        }
        handler.postDelayed(statsTick, STATS_INTERVAL_MS);
    }
}
