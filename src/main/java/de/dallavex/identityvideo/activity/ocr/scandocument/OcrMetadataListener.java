/*
 * Saves each image the recognizer reports as metadata to the app's private files directory as a
 * JPEG. The image is first rotated to a common orientation and then scaled so its longer side is
 * at most 1024 pixels. Images of type DEWARPED that are written successfully also become the
 * stored front or back photo in OcrPhotoPaths, and the file stored before them is deleted.
 * Metadata that is not ImageMetadata is ignored.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.microblink.hardware.orientation.Orientation;
import com.microblink.image.Image;
import com.microblink.image.ImageType;
import com.microblink.metadata.ImageMetadata;
import com.microblink.metadata.Metadata;
import com.microblink.metadata.MetadataListener;
import com.microblink.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OcrMetadataListener implements MetadataListener {

    public static final String IMAGES_DIRECTORY = "IdentityImages";
    private final Context context;
    /**
     * Fixed at construction; picks the OcrPhotoPaths slot that a dewarped image replaces.
     */
    private boolean isFront;

    public OcrMetadataListener(Context context, boolean isFront) {
        this.context = context;
        this.isFront = isFront;
    }

    @Override
    public void onMetadataAvailable(Metadata metadata) {
        if (metadata instanceof ImageMetadata) {
            Image image = ((ImageMetadata) metadata).getImage();
            FileOutputStream fos = null;
            boolean saved = false;
            // The name combines format prefix, image name and a timestamp to the second, so an
            // image with the same name arriving in the same second reuses the file.
            String dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            String filename = null;
            switch (image.getImageFormat()) {
                case ALPHA_8:
                    filename = "alpha_8" + " - " + image.getImageName() + " - " + dateFormat + ".jpg";
                    break;
                case YUV_NV21:
                    filename = "yuv" + " - " + image.getImageName() + " - " + dateFormat + ".jpg";
                    break;
                case BGRA_8888:
                    filename = "bgra" + " - " + image.getImageName() + " - " + dateFormat + ".jpg";
                    break;
            }

            // Rotation is measured from landscape-right, the orientation CustomScanActivity starts
            // in, which needs none; orientations not listed keep the identity matrix.
            Orientation imageOrientation = image.getImageOrientation();
            Matrix matrix = new Matrix();
            switch (imageOrientation) {
                case ORIENTATION_LANDSCAPE_LEFT:
                    matrix.postRotate(180);
                    break;
                case ORIENTATION_LANDSCAPE_RIGHT:
                    break;
                case ORIENTATION_PORTRAIT:
                    matrix.postRotate(90);
                    break;
                case ORIENTATION_PORTRAIT_UPSIDE:
                    matrix.postRotate(270);
                    break;
            }

            Bitmap bitmap = image.convertToBitmap();
            // Applies the rotation while copying, with filtering to smooth the result.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Scaling after rotation makes the 1024 limit apply to the final longer side.
            Bitmap imageScaly = getResizedBitmap(rotatedBitmap, 1024);
            try {
                // MODE_PRIVATE creates or overwrites the file in the app's own files directory;
                // openFileOutput takes a bare name, not a path.
                fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
                if (!imageScaly.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    Log.e(this, "Failed to compress bitmap!");
                    // The stream is closed before the delete so the partial file is removed and
                    // saved stays false; the finally block closes it again and ignores the
                    // IOException.
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    // remove the incomplete image from the app's files directory
                    File file = context.getFileStreamPath(filename);
                    file.delete();
                } else {
                    saved = true;
                }
            } catch (FileNotFoundException e) {
                // Nothing was written, so saved stays false and no path is recorded.
                Log.e(this, e, "Failed to save image");
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Only the scaled copy is recycled here.
            imageScaly.recycle();

            // The path is recorded only after the file is written. getFileStreamPath resolves to the
            // same location openFileOutput writes to; an old photo under that same name is the new one.
            if (saved && image.getImageType() == ImageType.DEWARPED) {
                String path = context.getFileStreamPath(filename).getAbsolutePath();
                if (isFront){
                    if (!path.equals(OcrPhotoPaths.getFrontImage()))
                        OcrPhotoPaths.removeOldPhoto(OcrPhotoPaths.getFrontImage());
                    OcrPhotoPaths.setFrontImage(path);
                } else {
                    if (!path.equals(OcrPhotoPaths.getBackImage()))
                        OcrPhotoPaths.removeOldPhoto(OcrPhotoPaths.getBackImage());
                    OcrPhotoPaths.setBackImage(path);
                }
            }
        }
    }

    /**
     * Returns a scaled copy whose longer side is the smaller of its original length and maxSize;
     * the other side is derived from the aspect ratio and truncated by the int cast, so 1500×1000
     * has ratio 1.5 and gives 1024×682.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // scale the longer side down to maxSize, keeping the aspect ratio
        float bitmapRatio = (float) width / (float) height;
        // Square images take the else branch; smaller images keep their size. With 1000×2000, the
        // ratio is 0.5, giving 512×1024.
        if (bitmapRatio > 1) {
            width = Math.min(width, maxSize);
            height = (int) (width / bitmapRatio);
        } else {
            height = Math.min(height, maxSize);
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
