/*
 * Holds the front and back image paths in static fields shared across the whole process.
 * clearPhotos deletes every file in the app's files directory whose name contains
 * ImageUtils.IDENTITY_FILE_INFIX, as the names from generateFileName do, then nulls both paths.
 */
package de.dallavex.ocr.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class OcrPhotoPaths {

    private static final String TAG = OcrPhotoPaths.class.getSimpleName();
    private static String frontImage;
    private static String backImage;

    public static String getFrontImage() {
        return frontImage;
    }

    public static void setFrontImage(String frontImage) {
        OcrPhotoPaths.frontImage = frontImage;
    }

    public static String getBackImage() {
        return backImage;
    }

    public static void setBackImage(String backImage) {
        OcrPhotoPaths.backImage = backImage;
    }

    public static void clearPhotos(Context context) {
        File dir = context.getFilesDir();
        if (dir.isDirectory()) {
            String[] children = dir.list();

            for (String child : children) {
                if (child.contains(ImageUtils.IDENTITY_FILE_INFIX)) {
                    // deleteFile takes a bare name relative to the files directory, which is what
                    // list returns.
                    boolean deleteResult = context.deleteFile(child);
                    Log.d(TAG, "Deleting file: " + child + " success: " + deleteResult);
                }
            }
        }

        // The paths are cleared even when no file matched, so the getters return null afterwards.
        clearPhotoPaths();
    }

    private static void clearPhotoPaths() {
        frontImage = null;
        backImage = null;
    }
}
