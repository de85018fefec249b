/*
 * Carries a flow result status between Android components by writing it to a Parcel as one int and
 * rebuilding it through CREATOR.
 */
package de.dallavex.allinone.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultModel implements Parcelable {

    public final ResultStatus status;

    public ResultModel(ResultStatus status) {
        this.status = status;
    }


    protected ResultModel(Parcel in) {
        int tmpStatus = in.readInt();
        // Undoes writeToParcel: -1 gives a null status, and any other value indexes
        // ResultStatus.values(), so 1 reads back as USER_CANCEL.
        status = tmpStatus == -1 ? null : ResultStatus.values()[tmpStatus];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ResultModel{" +
                "status=" + status +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks null, since ordinals start at 0.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
