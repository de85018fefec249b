/*
 * Measures link quality for a video call by sending the device's own camera stream through a video
 * session and receiving it back. Connecting installs a muted custom audio device. Once the session
 * is connected, a publisher is created, and when its stream appears the same object subscribes to
 * it. Each video stats callback updates bandwidth and packet loss over windows of at least one
 * second. After the warm-up, the latest values are sorted into low, medium or high quality. Only
 * the first result, an error or a quality class, reaches the callback, and disconnecting puts the
 * earlier audio device back.
 */
package de.dallavex.identityvideo.activity.networktest;

import android.content.Context;
import android.os.Handler;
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

import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

public class NetworkTest implements Session.SessionListener, PublisherKit.PublisherListener, SubscriberKit.SubscriberListener {

    private static final String TAG = "NetworkTest";

    /**
     * Bandwidth bounds compared with videoBw: below 150000 bps is low, from there up to below
     * 300000 bps is medium, and at or above 300000 bps is high.
     */
    private static final int LOW_BANDWITH_THRESHOLD = 150000; // in bps
    private static final int HIGH_BANDWITH_THRESHOLD = 300000; // in bps
    /**
     * Minimum span of stats timestamps, in seconds, before a new bandwidth and loss sample is
     * taken.
     */
    private static final int TIME_WINDOW = 1; // in seconds
    private final static String API_KEY = IdentityVideoSDK.Mode.PRODUCTION.getTokBoxApiKey();
    private static final int TEST_DURATION = 8; // in seconds

    /**
     * Warm-up counted from the first stats callback before quality is judged; checkVideo compares
     * it in whole seconds.
     */
    private static final int TIME_VIDEO_TEST = 4; // in seconds

    private NetworkTestCallback callback;

    private Context context;
    private final String sessionId;
    private final String token;

    private Session session;

    /**
     * Audio device that was installed before the test, restored in onDisconnected.
     */
    private BaseAudioDevice audioDevice;

    private Publisher publisher;
    private Subscriber subscriber;

    /**
     * Values from the latest completed window. They stay at 0 until a window has passed, and a
     * bandwidth of 0 would rate as low.
     */
    private double videoPLRatio = 0f;
    private long videoBw = 0;

    /**
     * Cumulative counters and time and byte readings at the start of the current window; the
     * per-window figures are the differences from these.
     */
    private long prevVideoPacketsLost = 0;
    private long prevVideoPacketsRcvd = 0;

    private double prevVideoTimestamp = 0;
    private long prevVideoBytes = 0;


    /**
     * Whole seconds since the epoch at the first stats callback; 0 means no callback has arrived
     * yet.
     */
    private long startTestTime = 0;


    private Handler handler = new Handler();

    public NetworkTest(Context context, NetworkTestCallback callback, String sessionId, String token) {
        this.context = context;
        this.callback = callback;
        this.sessionId = sessionId;
        this.token = token;
    }

    public void startTesting() {
        sessionConnect();
    }

    /**
     * Disconnects any existing session and drops the callback, so no result is reported after
     * this.
     */
    void destroy() {
        if (session != null) {
            try {
                session.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        callback = null;
    }

    private void sessionConnect() {
        Log.i(TAG, "Connecting session");
        // The null check makes a repeated call do nothing while a session exists. The current
        // audio device is saved before the custom one is installed; in the other order, the saved
        // reference would be the muted device itself.
        if (session == null) {
            CustomAudioDevice customAudioDevice = new CustomAudioDevice(context);
            customAudioDevice.setRendererMute(true);
            audioDevice = AudioDeviceManager.getAudioDevice();
            AudioDeviceManager.setAudioDevice(customAudioDevice);
            session = new Session.Builder(context, API_KEY, sessionId).build();
            session.setSessionListener(this);
            session.connect(token);
        }
    }

    private void tryRunnable(Runnable r) {
        try {
            r.run();
        } catch (Throwable ignored) {
        }
    }
    @Override
    public void onConnected(Session session) {
        Log.i(TAG, "Session is connected");
        publisher = new Publisher(context);
        publisher.setPublisherListener(this);
        // With audio fallback, a poor link could reduce the stream to audio only, leaving no video
        // stats to measure.
        publisher.setAudioFallbackEnabled(false);
        this.session.publish(publisher);
    }

    @Override
    public void onDisconnected(Session session) {
        Log.i(TAG, "Session is disconnected");
        // The muted device served the test alone; the call that follows gets the app's device back.
        AudioDeviceManager.setAudioDevice(audioDevice);

        publisher = null;
        subscriber = null;
        this.session = null;
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.e(TAG, "Session error: " + opentokError.getMessage());

        returnResult(NetworkTestResult.ERROR);
    }


    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i(TAG, "Session onStreamDropped");
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.i(TAG, "Session onStreamReceived");
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Log.i(TAG, "Publisher onStreamCreated");
        // The test subscribes to its own published stream, so the stats cover the round trip
        // through the session; the null check keeps it to one subscriber.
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

        returnResult(NetworkTestResult.ERROR);
    }

    private void subscribeToStream(Stream stream) {
        subscriber = new Subscriber.Builder(context, stream).build();
        subscriber.setSubscriberListener(this);
        session.subscribe(subscriber);

        // Every video stats report goes to checkVideo, which is the only path to a quality result.
        subscriber.setVideoStatsListener((subscriberKit,subscriberVideoStats) -> checkVideo(subscriberVideoStats));
    }

    private void unsubscribeFromStream(Stream stream) {
        // Only the local reference is cleared, and only when the dropped stream is the one
        // subscribed to.
        if (subscriber.getStream().equals(stream)) {
            subscriber = null;
        }
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        Log.i(TAG, "Subscriber onConnected");
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        Log.i(TAG, "Subscriber onDisconnected");
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        Log.e(TAG, "Subscriber error: " + opentokError.getMessage());

        returnResult(NetworkTestResult.ERROR);
    }

    private void checkVideo(SubscriberKit.SubscriberVideoStats stats) {
        // Elapsed time is compared in truncated whole seconds. If the start is at 100.9 s, a
        // callback at 104.95 s gives 104 - 100 = 4 and keeps waiting, while one at 105.0 s gives 5
        // and triggers the check, about 4.1 s after the start.
        if (startTestTime == 0) {
            startTestTime = System.currentTimeMillis() / 1000;
        }
        checkVideoStats(stats);
        if (((System.currentTimeMillis() / 1000) - startTestTime) > TIME_VIDEO_TEST) {
            checkVideoQuality();
        }
    }

    private void checkVideoStats(SubscriberKit.SubscriberVideoStats stats) {
        // stats.timeStamp is treated as milliseconds and converted to seconds; the first report
        // only sets the time and byte baselines.
        double timestamp = stats.timeStamp / 1000.0;
        if (prevVideoTimestamp == 0) {
            prevVideoTimestamp = timestamp;
            prevVideoBytes = stats.videoBytesReceived;
        }

        if (timestamp - prevVideoTimestamp >= TIME_WINDOW) {
            // The first full window only records packet baselines, because prevVideoPacketsRcvd is
            // still 0; loss is computed from the next window on. The denominator counts lost plus
            // received packets in the window: 3 lost and 97 received give 3 / 100 = 0.03.
            if (prevVideoPacketsRcvd != 0) {
                long packetsLost = stats.videoPacketsLost - prevVideoPacketsLost;
                long packetsRcvd = stats.videoPacketsReceived - prevVideoPacketsRcvd + packetsLost;
                if (packetsRcvd > 0) {
                    videoPLRatio = (double) packetsLost / packetsRcvd;
                }
            }
            prevVideoPacketsLost = stats.videoPacketsLost;
            prevVideoPacketsRcvd = stats.videoPacketsReceived;
            // Bits per second over the actual window length: 25000 more bytes over 1.0 s give 8 *
            // 25000 / 1.0 = 200000 bps, which checkVideoQuality rates as medium.
            videoBw = (long) (8 * (stats.videoBytesReceived - prevVideoBytes) / (timestamp - prevVideoTimestamp));
            prevVideoTimestamp = timestamp;
            prevVideoBytes = stats.videoBytesReceived;
            Log.i(TAG, "Video bandwidth (bps): " + videoBw + " Video Bytes received: " + stats.videoBytesReceived + " Video packet lost: " + stats.videoPacketsLost + " Video packet loss ratio: " + videoPLRatio);
        }
    }

    private void checkVideoQuality() {
        // This runs on every stats callback after the warm-up; returnResult passes on the first.
        if (session != null) {
            Log.i(TAG, "Check video quality stats data");
            // Loss above 3% forces a low rating whatever the bandwidth; a ratio of exactly 0.03
            // still goes on to the bandwidth checks.
            if (videoBw < LOW_BANDWITH_THRESHOLD || videoPLRatio > 0.03) {
                session.disconnect();
                returnResult(NetworkTestResult.QUALITY_LOW);
            } else if (videoBw < HIGH_BANDWITH_THRESHOLD) {
                session.disconnect();
                returnResult(NetworkTestResult.QUALITY_MEDIUM);
            } else {
                session.disconnect();
                returnResult(NetworkTestResult.QUALITY_HIGH);
            }
        }
    }

    private void returnResult(NetworkTestResult result) {
        // One result per test: the callback is cleared once it has it (it is null after destroy).
        NetworkTestCallback receiver = callback;
        callback = null;
        if (receiver != null) {
            receiver.onNetworkTestResult(result);
        }
    }

    /**
     * Receives the single NetworkTestResult of a test run.
     */
    public interface NetworkTestCallback {
        void onNetworkTestResult(NetworkTestResult result);
    }
}
