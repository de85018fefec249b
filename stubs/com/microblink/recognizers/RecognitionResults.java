/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers;

import android.os.Parcel;
import android.os.Parcelable;

/** The results of one scan; a parcel holds only their number (nothing reads them back). */
public class RecognitionResults implements Parcelable {
    private final BaseRecognitionResult[] results;

    public RecognitionResults(BaseRecognitionResult[] results) {
        this.results = results;
    }

    public BaseRecognitionResult[] getRecognitionResults() {
        return results;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(results == null ? 0 : results.length);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecognitionResults> CREATOR = new Creator<RecognitionResults>() {
        @Override
        public RecognitionResults createFromParcel(Parcel in) {
            return new RecognitionResults(new BaseRecognitionResult[in.readInt()]);
        }

        @Override
        public RecognitionResults[] newArray(int size) {
            return new RecognitionResults[size];
        }
    };
}
