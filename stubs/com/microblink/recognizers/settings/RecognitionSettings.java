/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.settings;

import android.os.Parcel;
import android.os.Parcelable;

/** The recognizers of one scan; parcelled as their class names. */
public class RecognitionSettings implements Parcelable {
    private RecognizerSettings[] recognizerSettingsArray = new RecognizerSettings[0];

    public RecognitionSettings() {
    }

    public void setRecognizerSettingsArray(RecognizerSettings[] settings) {
        recognizerSettingsArray = settings;
    }

    public RecognizerSettings[] getRecognizerSettingsArray() {
        return recognizerSettingsArray;
    }

    protected RecognitionSettings(Parcel in) {
        String[] names = in.createStringArray();
        recognizerSettingsArray = new RecognizerSettings[names.length];
        for (int i = 0; i < names.length; i++) {
            try {
                recognizerSettingsArray[i] = (RecognizerSettings) Class.forName(names[i]).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String[] names = new String[recognizerSettingsArray.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = recognizerSettingsArray[i].getClass().getName();
        }
        dest.writeStringArray(names);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecognitionSettings> CREATOR = new Creator<RecognitionSettings>() {
        @Override
        public RecognitionSettings createFromParcel(Parcel in) {
            return new RecognitionSettings(in);
        }

        @Override
        public RecognitionSettings[] newArray(int size) {
            return new RecognitionSettings[size];
        }
    };
}
