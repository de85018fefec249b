package de.dallavex.ocr.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class OcrSettings implements Parcelable {

    /** This value denotes if image taken from the camera is the front image of the document. */
    private final boolean isFront;

    /** BlinkIDMobileKey is used to unlock the library */
    private String microblinkKey;

    /** BlinkIDMobileLicensee used together with the Microblink key. */
    private String microblinkLicensee;

    /** The type of the document. This value is used by ocr to perform image scanning. */
    private String documentType;

    /** Ocr timeout value. */
    private int ocrTimeout;

    /** Time delay for which, if the ocr scanning has not performed automatically, a manual photo capturing will be performed. */
    private int timeDelayForManualPhoto;

    /** Used to scale the image taken from the camera.  */
    private boolean needScale = false;

    public OcrSettings(String microblinkKey, String documentType, boolean isFront, int ocrTimeout, int timeDelayForManualPhoto) {
        // The licensee is left null. It crosses the parcel as a null string, so
        // getMicroblinkLicensee also returns null on the receiving side.
        this (microblinkKey, null, documentType, isFront, ocrTimeout, timeDelayForManualPhoto);
    }

    /**
     * Neither the timeout nor the manual-photo delay is range-checked here, so zero or negative
     * values pass through unchanged.
     */
    public OcrSettings(String microblinkKey, String microblinkLicensee, String documentType, boolean isFront, int ocrTimeout, int timeDelayForManualPhoto) {
        this.microblinkKey = microblinkKey;
        this.microblinkLicensee = microblinkLicensee;
        this.documentType = documentType;
        this.isFront = isFront;
        this.ocrTimeout = ocrTimeout;
        this.timeDelayForManualPhoto = timeDelayForManualPhoto;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: isFront, key, licensee,
     * document type, timeout, manual-photo delay, needScale. Each boolean travels as one byte, and
     * any nonzero byte reads as true.
     */
    protected OcrSettings(Parcel in) {
        isFront = in.readByte() != 0;
        microblinkKey = in.readString();
        microblinkLicensee = in.readString();
        documentType = in.readString();
        ocrTimeout = in.readInt();
        timeDelayForManualPhoto = in.readInt();
        needScale = in.readByte() != 0;
    }

    public static final Creator<OcrSettings> CREATOR = new Creator<OcrSettings>() {
        @Override
        public OcrSettings createFromParcel(Parcel in) {
            return new OcrSettings(in);
        }

        @Override
        public OcrSettings[] newArray(int size) {
            return new OcrSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMicroblinkKey() {
        return microblinkKey;
    }

    public String getMicroblinkLicensee() {
        return microblinkLicensee;
    }

    public String getDocumentType() {
        return documentType;
    }

    public int getOcrTimeout() {
        return ocrTimeout;
    }

    public boolean isFront() {
        return isFront;
    }

    public int getTimeDelayForManualPhoto() {
        return timeDelayForManualPhoto;
    }

    public boolean isNeedScale() {
        return needScale;
    }

    /**
     * needScale is not a constructor argument and defaults to false. A parceled copy carries only
     * the value it had when it was written.
     */
    public void setNeedScale(boolean needScale) {
        this.needScale = needScale;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFront ? 1 : 0));
        dest.writeString(microblinkKey);
        dest.writeString(microblinkLicensee);
        dest.writeString(documentType);
        dest.writeInt(ocrTimeout);
        dest.writeInt(timeDelayForManualPhoto);
        dest.writeByte((byte) (needScale ? 1 : 0));
    }
}
