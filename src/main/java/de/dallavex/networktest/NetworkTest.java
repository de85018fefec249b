/*
 * Measures whether the network can carry a video call by publishing the device's own camera into a
 * session and subscribing back to that same stream, then scoring the video that comes back.
 * startTesting stores the credentials and callback and connects, onConnected publishes, and the
 * publisher's onStreamCreated subscribes. Each video stats event goes to checkVideo, which updates
 * bandwidth and packet loss per window and, once the test time has passed, disconnects and reports
 * a score of 0, 1 or 2. A session, publisher or subscriber error reports -1. For the test the
 * SDK's audio device is swapped for a muted one, which onDisconnected puts back.
 */
package de.dallavex.networktest;

import android.content.Context;
import android.util.Log;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import de.dallavex.identityvideo.activity.networktest.CustomAudioDevice;

class NetworkTest implements Session.SessionListener, PublisherKit.PublisherListener, SubscriberKit.SubscriberListener {
    private static final String TAG = "NetworkTest";
    /**
     * Both thresholds are in bits per second, the unit videoBw is computed in (bytes times 8 per
     * second).
     */
    private static final int LOW_BANDWITH_THRESHOLD = 5000;
    private static final int HIGH_BANDWITH_THRESHOLD = 150000;
    /**
     * Minimum span in seconds of stats time after which bandwidth and loss are computed again.
     */
    private static final int TIME_WINDOW = 1; // 1 sec
    /**
     * The score is taken on the first stats event that arrives more than this many whole seconds
     * after the first event.
     */
    private static final int TIME_VIDEO_TEST = 4; //4 sec
    private String sessionId;
    private String token;
    private String apiToken;
    private Context context;
    private Session session;
    private Publisher publisher;
    private Subscriber subscriber;
    /**
     * Holds the audio device that was active before the test, so onDisconnected can restore it.
     */
    private BaseAudioDevice audioDevice;
    private NetworkTestCallback callback;
    /**
     * Loss ratio and bandwidth of the latest completed window; both stay 0 until a window
     * completes, so a test that receives no video scores 0.
     */
    private double videoPLRatio = 0;
    private long videoBw = 0;
    /**
     * Cumulative counters and timestamp at the start of the current window; a timestamp of 0 means
     * no sample has been seen yet.
     */
    private long prevVideoPacketsLost = 0;
    private long prevVideoPacketsRcvd = 0;
    private double prevVideoTimestamp = 0;
    private long prevVideoBytes = 0;
    /**
     * Seconds since the epoch of the first stats event, and 0 until then.
     */
    private long startTestTime = 0;

    NetworkTest(Context context) {
        this.context = context;
    }

    @Override
    public void onConnected(Session session) {
        Log.i(TAG, "Session is connected");
        // The publisher is created only once the session reports connected; its stream then
        // arrives in onStreamCreated.
        publisher = new Publisher(context);
        publisher.setPublisherListener(this);
        // With audio fallback off, the publisher keeps sending video on a poor link, so the test
        // keeps getting video stats to judge.
        publisher.setAudioFallbackEnabled(false);
        this.session.publish(publisher);
    }

    @Override
    public void onDisconnected(Session session) {
        Log.i(TAG, "Session is disconnected");
        // The muted device served the test alone; the call that follows gets the app's device back.
        AudioDeviceManager.setAudioDevice(audioDevice);
        // Clearing session makes checkVideoQuality ignore later stats events and lets
        // sessionConnect build a new session.
        publisher = null;
        subscriber = null;
        this.session = null;
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.i(TAG, "Session onStreamReceived");
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i(TAG, "Session onStreamDropped");
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.e(TAG, "Session error: " + opentokError.getMessage());
        // -1 marks a failed test; the session is not disconnected here.
        returnResult(-1);
    }

    // Publisher listener callbacks

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Log.i(TAG, "Publisher onStreamCreated");
        // The test subscribes to its own published stream, so the measured video has gone out to
        // the service and come back; the null check stops a second subscriber from being made.
        if (subscriber == null) {
            subscribeToStream(stream);
        }
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Log.i(TAG, "Publisher onStreamDestroyed");
        if (subscriber != null) {
            unsubscribeFromStream(stream);
        }
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        Log.e(TAG, "Publisher error: " + opentokError.getMessage());
        returnResult(-1);
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        Log.i(TAG, "Subscriber onDisconnected");
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        Log.e(TAG, "Subscriber error: " + opentokError.getMessage());
        returnResult(-1);
    }

    /**
     * Called for each subscriber stats event: it starts the test clock on the first event, folds
     * the event into the window figures and scores once the test time has run out.
     */
    private void checkVideo(SubscriberKit.SubscriberVideoStats stats) {
        if (startTestTime == 0) {
            startTestTime = System.currentTimeMillis() / 1000;
        }
        checkVideoStats(stats);
        // Uses whole seconds from integer division: with a start of 100 the score is first taken
        // at second 105, since 105 - 100 = 5 > 4.
        if (System.currentTimeMillis() / 1000 - startTestTime > TIME_VIDEO_TEST) {
            checkVideoQuality();
        }
    }

    private void checkVideoQuality() {
        if (null != session) {
            Log.i(TAG, "Check video quality stats data");
            // Example: 4 lost of 100 packets gives 0.04 > 0.03, which scores 0 at any bandwidth; 3
            // of 100 gives exactly 0.03, which passes, and then 500000 bps scores 2 while 100000
            // bps scores 1.
            if (videoBw < LOW_BANDWITH_THRESHOLD || videoPLRatio > 0.03) {
                // bandwidth not sufficient for SDK - chat
                session.disconnect();
                returnResult(0);
            } else if (videoBw < HIGH_BANDWITH_THRESHOLD) {
                // bandwitdh OK, but HD video call may not work properly
                session.disconnect();
                returnResult(1);
            } else {
                // can call HD video
                session.disconnect();
                returnResult(2);
            }
        }
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        Log.i(TAG, "Subscriber onConnected");
    }

    private void checkVideoStats(SubscriberKit.SubscriberVideoStats stats) {
        // Treats the stats timestamp as milliseconds and works in seconds from here on.
        double curTimeStamp = stats.timeStamp / 1000.0;

        // The first event only opens the window, and its byte count becomes the baseline.
        if (prevVideoTimestamp == 0) {
            prevVideoTimestamp = curTimeStamp;
            prevVideoBytes = stats.videoBytesReceived;
        }
        if ((curTimeStamp - prevVideoTimestamp) >= TIME_WINDOW) {
            long deltaPacketsRcvd;
            long deltaPacketsLost;
            // Loss needs an earlier packet count, so the first completed window only records the
            // counters; a window with no packets at all also leaves the ratio unchanged.
            if (prevVideoPacketsRcvd != 0) {
                deltaPacketsLost = stats.videoPacketsLost - prevVideoPacketsLost;

                deltaPacketsRcvd = stats.videoPacketsReceived - prevVideoPacketsRcvd;

                long packetsTotal = deltaPacketsLost + deltaPacketsRcvd;

                if (packetsTotal > 0) {
                    videoPLRatio = (double) deltaPacketsLost / (double) packetsTotal;
                }
            }
            prevVideoPacketsLost = stats.videoPacketsLost;
            prevVideoPacketsRcvd = stats.videoPacketsReceived;

            long deltaBytes = stats.videoBytesReceived - prevVideoBytes;
            // The divisor is at least TIME_WINDOW here, so it is never zero; 62500 bytes over 1.0
            // s gives 62500 * 8 / 1.0 = 500000 bps.
            videoBw = (long) ((deltaBytes * 8) / (curTimeStamp - prevVideoTimestamp));
            prevVideoTimestamp = curTimeStamp;
            prevVideoBytes = stats.videoBytesReceived;

            Log.i(TAG, "Video bandwidth (bps): " + videoBw +
                    " Video Bytes received: " + stats.videoBytesReceived +
                    " Video packet lost: " + stats.videoPacketsLost +
                    " Video packet loss ratio: " + videoPLRatio);
        }
    }

    /**
     * A result is dropped when no callback is set, as after destroy.
     */
    private void returnResult(int score) {
        if (null != callback) {
            callback.onNetworkTestResult(score);
        }
    }

    private void sessionConnect() {
        Log.i(TAG, "Connecting session");
        // A call made while a session exists does nothing.
        if (session == null) {
            CustomAudioDevice audioDevice = new CustomAudioDevice(context);
            // The renderer is muted so the looped-back audio is not played.
            audioDevice.setRendererMute(true);
            // The current device is read before the muted one is installed; the other way round,
            // onDisconnected would restore the muted device.
            this.audioDevice = AudioDeviceManager.getAudioDevice();
            AudioDeviceManager.setAudioDevice(audioDevice);

            session = new Session.Builder(context, apiToken, sessionId).setProxyUrl("https://euproxy.opentok.com").build();
            session.setSessionListener(this);
            session.connect(token);
        }
    }

    private void subscribeToStream(Stream stream) {
        subscriber = new Subscriber.Builder(context, stream).build();
        subscriber.setSubscriberListener(this);
        session.subscribe(subscriber);
        // Each video stats event from the subscriber drives the measurement; no timer is involved.
        subscriber.setVideoStatsListener((subscriberKit, subscriberVideoStats) -> {
            checkVideo(subscriberVideoStats);
        });
    }

    private void unsubscribeFromStream(Stream stream) {
        // The subscriber is forgotten only if the destroyed stream is the one it was watching.
        if (subscriber.getStream().equals(stream)) {
            subscriber = null;
        }
    }

    /**
     * Disconnects any session and clears the callback, so no result is delivered after this call;
     * an exception from disconnect is printed and swallowed.
     */
    void destroy() {
        if (session != null) {
            try {
                session.disconnect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        callback = null;
    }

    /**
     * Connection data and callback are stored before connecting because the listener callbacks
     * read them.
     */
    void startTesting(String apiKey, String session, String token, NetworkTestCallback callback) {
        apiToken = apiKey;
        sessionId = session;
        this.token = token;
        this.callback = callback;
        sessionConnect();
    }

}
