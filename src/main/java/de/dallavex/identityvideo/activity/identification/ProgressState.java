/*
 * Holds the current step of an identification as one of the STATE_ constants, together with the
 * TAN transaction id, and derives the final verification result from that step.
 */
package de.dallavex.identityvideo.activity.identification;

import android.content.ContentValues;
import android.util.Log;

public class ProgressState {

    public static final int STATE_START = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_IDENTIFICATION_RETRIEVED = 2;
    public static final int STATE_CONNECTED_TO_PUSHER = 3;
    public static final int STATE_CONNECTED_TO_TOKBOX = 4;
    public static final int STATE_READY = 5;
    public static final int STATE_VERIFIED = 6;
    public static final int STATE_UNVERIFIED = 7;
    /**
     * Starts at STATE_START. setState accepts any int without checking it against the constants.
     */
    private int state = STATE_START;

    private String transactionId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns true only in STATE_VERIFIED. Every other state, including STATE_START or
     * STATE_READY, yields false, and a warning is logged unless the state is STATE_UNVERIFIED.
     */
    public boolean getVerificationResult() {
      if (state == STATE_VERIFIED) {
        return true;
      } else if (state == STATE_UNVERIFIED) {
        return false;
      } else {
        Log.w(ContentValues.TAG, "No result for verification. Defaulting to failure.");
        return false;
      }
    }

}
