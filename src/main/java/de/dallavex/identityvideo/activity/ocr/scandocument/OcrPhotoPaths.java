/*
 * Holds in static fields, shared by CustomScanActivity and OcrMetadataListener, the file paths of
 * the current front and back document photos. It deletes those files when they are replaced or
 * cleared. The paths last only as long as the process, since nothing here saves them.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.text.TextUtils;

import java.io.File;

public class OcrPhotoPaths {

    private static String frontImage;
    private static String backImage;

    public static String getFrontImage() {
        return frontImage;
    }

    static public String getBackImage() {
        return backImage;
    }

    static public void setFrontImage(String frontImage) {
        OcrPhotoPaths.frontImage = frontImage;
    }

    static public void setBackImage(String backImage) {
        OcrPhotoPaths.backImage = backImage;
    }

    private static void clearPhotoPaths() {
        frontImage = null;
        backImage = null;
    }

    /**
     * Null or empty paths are ignored, and the result of delete is not checked, so a failed delete
     * goes unnoticed.
     */
    public static void removeOldPhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) return;
        File oldFile = new File(photoPath);
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }

    public static void clearPhotos() {
        removeOldPhoto(getFrontImage());
        removeOldPhoto(getBackImage());
        clearPhotoPaths();
    }

    public static void clearFrontPhoto() {
        removeOldPhoto(getFrontImage());
        frontImage = null;
    }

    public static void clearBackPhoto() {
        removeOldPhoto(getBackImage());
        backImage = null;
    }

    /**
     * True while either side still has no path.
     */
    public static boolean isAtLeastOnePhotoEmpty() {
        return TextUtils.isEmpty(frontImage) || TextUtils.isEmpty(backImage);
    }

}
