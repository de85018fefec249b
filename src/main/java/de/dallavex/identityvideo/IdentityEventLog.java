/*
 * Lazily created single shared instance that prints the toString form of each custom or rating
 * event to the Android debug log under one fixed tag.
 */
package de.dallavex.identityvideo;

import android.util.Log;

import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.RatingEvent;

// Writes Crashlytics answers events to the debug log
public class IdentityEventLog {
    private static IdentityEventLog instance;
    private static final String TAG = "IdentityEventLog";

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * with no locking around the check.
     */
    public static IdentityEventLog getInstance() {
        if (instance == null) {
            instance = new IdentityEventLog();
        }
        return instance;
    }

    public void logCustom(CustomEvent customEvent) {
        Log.d(TAG, customEvent.toString());
    }

    public void logRating(RatingEvent ratingEvent) {
        Log.d(TAG, ratingEvent.toString());
    }
}
