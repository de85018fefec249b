package de.dallavex.ocr.sdk;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.dallavex.ocr.utils.ScannedData;

/**
 * The user should check the result of the {@link Activity#onActivityResult(int, int, android.content.Intent)}
 * callback. User should first check if the result code is {@link Activity#RESULT_OK} and
 * also {@link OcrResult#OCR_RESULT} extra-data.
 *
 * Please check if {@link Activity#RESULT_OK} is returned as an activity
 * result to obtain the scanned data. Otherwise, if {@link Activity#RESULT_CANCELED} is
 * returned, it denotes that the user has cancelled the scanning process.
 * If you need to check if result is performed automatically or manually, please check
 * {@link OcrResult#RESULT_OK_AUTO_SCAN} or {@link OcrResult#RESULT_OK_MANUAL_SCAN}.
 */
public class OcrResult implements Parcelable {

    /** Path of saved image. */
    private String imagePath;

    /* Path of saved back image. */
    private String backImagePath;

    /** Document type. */
    private String documentType;

    /** The most relevant data scanned  from uploaded image. */
    private ScannedData scannedData;

    /**
     * Result code.
     * Contains info about:
     * 1.result is by default {@link Activity#RESULT_CANCELED}
     * 2.result is manually or automatically captured
     * 3.timeout is triggered
     * 4.general error.
     */
    private int resultCode;

    /** The general error occurred and BlinkID result is not valid. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    /** BlinkID return result because the timeout time has passed. */
    public static final int RESULT_TIMEOUT = Activity.RESULT_FIRST_USER + 1;

    /** Result returned when not all the permissions are granted. */
    public static final int RESULT_PERMISSION_DENIED = Activity.RESULT_FIRST_USER + 2;

    /** The automatic OCR was performed. */
    public static final int RESULT_OK_AUTO_SCAN = -1;

    /** The activity returns the cropped image manually. */
    public static final int RESULT_OK_MANUAL_SCAN = Activity.RESULT_FIRST_USER + 3;

    public static final Creator<OcrResult> CREATOR = new Creator<OcrResult>() {
        @Override
        public OcrResult createFromParcel(Parcel in) {
            return new OcrResult(in);
        }

        @Override
        public OcrResult[] newArray(int size) {
            return new OcrResult[size];
        }
    };

    /** When results are ready, it's sent back via onActivityResult callback. */
    public static final String OCR_RESULT = "OCR_RESULT";

    /**
     * RESULT_OK_AUTO_SCAN is -1, the same value as Activity.RESULT_OK. The other RESULT_ constants
     * start at Activity.RESULT_FIRST_USER, so they never collide with the platform codes.
     */
    public OcrResult(ScannedData scannedData, String imagePath, String backImagePath, int resultCode,
                     String documentType) {
        this.scannedData = scannedData;
        this.imagePath = imagePath;
        this.backImagePath = backImagePath;
        this.resultCode = resultCode;
        this.documentType = documentType;
    }

    /**
     * Every field stays null and the result code stays 0, which equals Activity.RESULT_CANCELED.
     */
    public OcrResult() {}

    /**
     * Fields are read in exactly the order writeToParcel writes them: scanned data, image path,
     * back image path, result code, document type. Changing the order on one side alone shifts
     * every later field.
     */
    protected OcrResult(Parcel in) {
        scannedData = in.readParcelable(ScannedData.class.getClassLoader());
        imagePath = in.readString();
        backImagePath = in.readString();
        resultCode = in.readInt();
        documentType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackImagePath() {
        return backImagePath;
    }

    public String getDocumentType() {
        return documentType;
    }

    /**
     * @return The file path which points to the image.
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * See {@link OcrResult#resultCode}
     *
     * @return an integer which denotes of the scanning was canceled, if the
     * result is performed automatically or manually, timeout is triggered
     * or general error.
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * @return the most important data from ocr scanning with associated document type
     */
    public ScannedData getScannedData() {
        return scannedData;
    }

    /**
     * Check if data is valid.
     *
     * @return true if data is valid.
     */
    public boolean isValid() {
        // Validity needs scanned data, a non-empty front image path and a non-null document type.
        // The back image path and the result code are not checked, so a front-only result still
        // counts as valid.
        return scannedData != null && !TextUtils.isEmpty(this.imagePath) && documentType != null;
    }

    public void setBackImagePath(String backImagePath) {
        this.backImagePath = backImagePath;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setScannedData(ScannedData scannedData) {
        this.scannedData = scannedData;
    }

    @Override
    public String toString() {
        // The back image path is not part of this text.
        return "OCR Result:" +
                "\nScanned data: " + scannedData +
                "\nImage path: " + imagePath +
                "\nResult code: " + resultCode +
                "\nDocument type: " + documentType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Scanned data travels as a nested Parcelable and is read back with the ScannedData class
        // loader, so ScannedData must stay Parcelable.
        dest.writeParcelable(this.scannedData, flags);
        dest.writeString(this.imagePath);
        dest.writeString(this.backImagePath);
        dest.writeInt(this.resultCode);
        dest.writeString(this.documentType);
    }
}
