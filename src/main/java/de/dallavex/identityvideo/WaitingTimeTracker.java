package de.dallavex.identityvideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Measures how long the user waits for an agent. The last measured time is kept in preferences,
 * so a new tracker still reads it after the one that measured is destroyed.
 */
public class WaitingTimeTracker {

    private static final String KEY_WAITING_TIME = "WAITING_TIME_MILLIS";

    private final SharedPreferences prefs;
    private long startedAt = -1;

    public WaitingTimeTracker(Context context) {
        prefs = context.getSharedPreferences("identity.WAITING_TIME", Context.MODE_PRIVATE);
    }

    public void startTracking() {
        startedAt = SystemClock.elapsedRealtime();
        prefs.edit().putLong(KEY_WAITING_TIME, 0).apply();
    }

    public void endTracking() {
        if (startedAt >= 0) {
            prefs.edit().putLong(KEY_WAITING_TIME, SystemClock.elapsedRealtime() - startedAt).apply();
            startedAt = -1;
        }
    }

    public void destroy() {
        endTracking();
    }

    public long getWaitingTimeMillis() {
        return prefs.getLong(KEY_WAITING_TIME, 0);
    }
}
