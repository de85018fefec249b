/* Stand-in for Crashlytics Answers (not served): events are written to the log. */
package com.crashlytics.android.answers;

/** A rating event. */
public class RatingEvent {

    @Override
    public String toString() {
        return "RatingEvent";
    }
}
