package de.valvidex.core.util;

import android.util.Log;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;

/**
 * Session log and screen/event tracking. Entries go to logcat while the config enables logging.
 */
public final class EventTracker {

    private static final String TAG = "IDnowEvents";

    private EventTracker() {
    }

    public static void log(String message) {
        if (IDnowOrchestrator.config.loggingEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void trackEvent(String event) {
        log("event: " + event);
    }

    public static void trackScreenStart(String screen) {
        log("screen start: " + screen);
    }

    public static void trackScreenEnd(String screen) {
        log("screen end: " + screen);
    }

    /** Starts a timed trace; stop(name) ends it. */
    public static void start(String trace) {
        log("trace start: " + trace);
    }

    public static void stop(String trace) {
        log("trace stop: " + trace);
    }

    public static String getScreenName(SessionState state, int fragmentType) {
        return (state == null ? "" : state.name()) + "_" + fragmentType;
    }

    public static String getCloseEventName(SessionState state) {
        return (state == null ? "" : state.name()) + "_Close button";
    }
}
