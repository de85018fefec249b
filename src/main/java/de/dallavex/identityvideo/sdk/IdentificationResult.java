/*
 * Carries the outcome of an identification session (a success flag, transaction id, agent waiting
 * time, a result code and an error code) and lets it pass between Android components as a
 * Parcelable. The int constants form separate code spaces: RESULT_* values for resultCode,
 * FAIL_REASON_* and NO_ERRORS for errorCode, and the CANCELED_BY_* values. An instance comes from
 * one of the two public constructors or is rebuilt by CREATOR from a Parcel, and it exposes only
 * getters.
 */
package de.dallavex.identityvideo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentificationResult implements Parcelable {
    public static final String IDENTIFICATION_RESULT = "result";
    /**
     * Set to -1 so it cannot clash with the fail reasons, which run from 0 to 10.
     */
    public static final int NO_ERRORS = -1;
    public static final int FAIL_REASON_INVALID_IDENTIFICATION = 0;
    public static final int FAIL_REASON_INVALID_INPUT = 1;
    public static final int FAIL_REASON_SERVER_ERROR = 2;
    public static final int FAIL_REASON_OTHER = 3;
    public static final int FAIL_REASON_PUSHER_AUTHENTICATION = 4;
    public static final int FAIL_REASON_TOKBOX_ERROR = 5;
    public static final int FAIL_REASON_INVALID_P2P_SESSION_ID = 6;
    public static final int FAIL_REASON_UNVERIFIED = 7;
    public static final int FAIL_REASON_PUSHER_CONNECTION_ERROR = 8;
    public static final int FAIL_REASON_UNKNOWN_RESPONSE = 9;
    public static final int FAIL_REASON_UNAUTHORIZED_CREDENTIALS = 10;

    /**
     * These values belong to resultCode, not errorCode, so RESULT_CANCELED and
     * FAIL_REASON_INVALID_IDENTIFICATION both being 0 does not conflict. RESULT_OK and
     * RESULT_CANCELED have the same values as Android's Activity.RESULT_OK and
     * Activity.RESULT_CANCELED.
     */
    public static final int RESULT_CANCELED  = 0;
    public static final int RESULT_FAILED    = 1;
    public static final int RESULT_ERROR     = 2;
    public static final int RESULT_PERMISSION_DENIED = 3;
    public static final int RESULT_CONNECTION_TIMEOUT = 4;
    public static final int RESULT_OK        = -1;

    /**
     * These sit in the thousands, above both the result and fail reason ranges, so they cannot be
     * taken for either.
     */
    public static final int CANCELED_BY_USER  = 1001;
    public static final int CANCELED_BY_AGENT  = 1002;

    private String transactionId;
    private boolean result;
    private int resultCode;
    private int errorCode;
    private long waitingTimeMillis;

    public static final Creator<IdentificationResult> CREATOR = new Creator<IdentificationResult>() {
        @Override
        public IdentificationResult createFromParcel(Parcel in) {
            return new IdentificationResult(in);
        }

        @Override
        public IdentificationResult[] newArray(int size) {
            return new IdentificationResult[size];
        }
    };

    public IdentificationResult(boolean resultOfIdentification, String transactionId,
                                long waitingTimeInMillis, int resultCode, int errorCode) {
        this.result = resultOfIdentification;
        this.transactionId = transactionId;
        this.waitingTimeMillis = waitingTimeInMillis;
        this.resultCode = resultCode;
        this.errorCode = errorCode;
    }

    /**
     * Short form for outcomes with no session data: result stays false, transactionId null and
     * waitingTimeMillis 0, so isSuccessful() returns false.
     */
    public IdentificationResult(int resultCode, int errorCode) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other or values come back in the wrong fields. The flag is true only when
     * the stored int is 1.
     */
    private IdentificationResult(Parcel in) {
        result = in.readInt() == 1;
        transactionId = in.readString();
        waitingTimeMillis = in.readLong();
        resultCode = in.readInt();
        errorCode = in.readInt();
    }

    /**
     * Returns error code of the connection.
     *
     * returns {@link IdentificationResult#NO_ERRORS} value when no errors occured.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Provides result code about connection. These can be following:
     *
     * on connection failures:
     * {@link IdentificationResult#RESULT_FAILED}, {@link IdentificationResult#RESULT_CANCELED}
     * {@link IdentificationResult#RESULT_ERROR}, {@link IdentificationResult#RESULT_PERMISSION_DENIED}
     * {@link IdentificationResult#RESULT_CONNECTION_TIMEOUT}
     *
     * on succesfull connection:
     * {@link IdentificationResult#RESULT_OK}
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns the transaction id.
     *
     * Note that transaction id will be null, if connection gets corrupted
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Returns waiting time of the agent in milliseconds.
     */
    public long getWaitingTimeMillis() {
        return waitingTimeMillis;
    }

    /**
     * Returns true if the identification was successful.
     */
    public boolean isSuccessful() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as an int, 1 for true and 0 for false, because the Parcel
        // constructor reads it back with readInt.
        dest.writeInt(result ? 1 : 0);
        dest.writeString(transactionId);
        dest.writeLong(waitingTimeMillis);
        dest.writeInt(resultCode);
        dest.writeInt(errorCode);
    }
}
