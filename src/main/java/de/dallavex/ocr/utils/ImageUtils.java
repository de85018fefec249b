/*
 * Image helpers for OCR: they resize, rotate and Base64-encode bitmaps, and they save JPEGs as
 * encrypted files in the app's files directory and read them back. The encrypted save methods cap
 * the longer side at TARGET_MAX_RESOLUTION, build the master key, replace any file of the same
 * name, write through EncryptedFile and return a "file:" URI. convertImage takes such a URI,
 * strips the scheme and decrypts with a key from the same buildMasterKey, so the write and read
 * sides must keep one key spec. generateFileName also writes the shared static
 * frontOrBackSideImage.
 */
package de.dallavex.ocr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import com.microblink.blinkid.image.Image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    // Files will be saved with this infix in their names
    public final static String IDENTITY_FILE_INFIX = "_IDENTITY_FILE";

    /**
     * Used as the longer-side cap for encrypted saves and high-resolution encoding, and as the
     * divisor for the sample size in getResizedBitmap(String).
     */
    private static final int TARGET_MAX_RESOLUTION = 1080;

    private static final String TAG = ImageUtils.class.getSimpleName();
    /**
     * Static, so every instance shares it; each generateFileName call replaces it with the last
     * kindOfImage given.
     */
    public static String frontOrBackSideImage = "";

    private Context context;

    public ImageUtils(Context context) {
        // Only the application context is kept, so an instance does not hold on to an Activity. It
        // is used for the files directory and the key builds.
        this.context = context.getApplicationContext();
    }

    /**
     * Decodes twice. The first pass reads only the bounds, and the second decodes with a sample
     * size of min(width, height) / 1080 under integer division. For example, 4000x3000 gives
     * min(3, 2) = 2, so the result is about 2000x1500. When either side is under 1080 the ratio is
     * 0, which BitmapFactory treats like 1, so that image is decoded at full size.
     */
    public static Bitmap getResizedBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        int correctionRatio = Math.min(width / TARGET_MAX_RESOLUTION, height / TARGET_MAX_RESOLUTION);

        options.inJustDecodeBounds = false;
        options.inSampleSize = correctionRatio;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes a plain, unencrypted JPEG through openFileOutput in private mode and returns "file:"
     * plus the absolute path.
     */
    @Deprecated
    public String convertToBitmapAndSave(Image image, String fileName) {

        File dir = context.getFilesDir();
        File file = new File(dir, fileName);
        String photoUriString = "file:" + file.getAbsolutePath();

        Bitmap bitmap = image.convertToBitmap();
        try {

            // The EXIF orientation is read from a URI built from fileName alone. If that read
            // throws IOException, it is logged and the bitmap is kept unrotated.
            Uri photoUri = Uri.fromFile(new File(fileName));

            bitmap = rotateImageIfRequired(bitmap, photoUri);

        } catch (IOException e) {
            Log.e(TAG, "Cannot find the file: " + e);
        }

        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                Log.e(TAG, "Failed to compress bitmap!");
                try {
                    fos.close();
                } catch (IOException e) {
                }
                // Set to null so the finally block does not close the stream a second time.
                fos = null;
                file.delete();
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to save image");
            bitmap.recycle();
            // When the output cannot be opened, the bitmap is recycled before returning null.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        bitmap.recycle();
        return photoUriString;
    }

    public static String encodeImage(Bitmap bitmap) {
        // Encodes at the bitmap's own size, with no resizing.
        return encodeImage(bitmap, false);
    }

    /**
     * Computes the same capped size as getResizedBitmap(Bitmap, int), then rotates. The angle
     * argument goes straight to preRotate as degrees, and 0 leaves the matrix as identity.
     */
    static Bitmap getResizedBitmap(Bitmap image, int maxSize, int angle) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = Math.min(width, maxSize);
            height = (int) (width / bitmapRatio);
        } else {
            height = Math.min(height, maxSize);
            width = (int) (height * bitmapRatio);
        }

        Matrix matrix = new Matrix();
        float rotateAngle = exifToDegrees(angle);

        if (angle != 0) {
            matrix.preRotate(angle);
        }

        // Scales first, so the rotation works on the smaller bitmap. A 1080x810 result rotated by
        // 90 comes out as 810x1080.
        Bitmap oldBitmap = Bitmap.createScaledBitmap(image, width, height, true);

        return Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * The longer side is capped at maxSize and the other side follows the ratio; smaller bitmaps
     * keep their size. For example, 4000x3000 at 1080 gives 1080x810, and 1000x2000 gives 540x1080.
     */
    static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // A ratio of exactly 1 takes the else branch, so a 2000x2000 square becomes 1080x1080.
        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = Math.min(width, maxSize);
            height = (int) (width / bitmapRatio);
        } else {
            height = Math.min(height, maxSize);
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Maps the three EXIF rotate constants to degrees. Every other value, including normal and the
     * flip orientations, gives 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Compresses the bitmap as JPEG, optionally resizing it first, and returns it as a Base64 data URI.
     * @return A Base64 data URI, or null if the bitmap is null.
     */
    public static String encodeImage(Bitmap bitmap, boolean isHighResolutionImage) {

        if (bitmap == null) {
            Log.e(TAG, "Encode image failed because bitmap is null");
            return null;
        }

        Bitmap resizedbitmap;

        // Only high-resolution images are scaled to at most 1080 on the longer side. Otherwise the bitmap is encoded at
        // its own size.
        if (isHighResolutionImage) {
            resizedbitmap = getResizedBitmap(bitmap, TARGET_MAX_RESOLUTION);
        } else {
            resizedbitmap = bitmap;
        }

        // Compressed as JPEG at quality 100. The array holds the whole encoded image in memory
        // before the Base64 step.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteImageBackArray = baos.toByteArray();

        // NO_WRAP keeps the Base64 text on one line, with no line breaks, so it can follow the
        // prefix as a single string.
        String base64String = Base64.encodeToString(byteImageBackArray, Base64.NO_WRAP);

        return "data:image/png;base64," + base64String;
    }

    /**
     * Expects the "file:" URI returned by the encrypted save methods. Uri.parse followed by
     * getPath turns "file:/x/y.jpg" into "/x/y.jpg", which is then decrypted. A null or empty
     * input returns null.
     */
    public Bitmap convertImage(String imagePath) {
        Log.d(TAG, "Image path: " + imagePath);

        if (TextUtils.isEmpty(imagePath)) {
            Log.e(TAG, "Convert image failed because filePath is empty");
            return null;
        }

        Uri photoUri = Uri.parse(imagePath);

        return getEncryptedImage(context, photoUri.getPath());
    }

    /**
     * The tag argument is not used. The timestamp has minute resolution, so two calls in the same
     * minute with the same kind give the same name, and the save methods replace that file. The
     * name has the form OCR_IDENTITY_FILE_<yyyyMMdd_HHmm>_<kind>.jpg, and the infix is what
     * OcrPhotoPaths.clearPhotos matches on.
     */
    public static String generateFileName(Object tag, String kindOfImage) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault());
        String date = dateFormat.format(new Date());
        frontOrBackSideImage = kindOfImage;

        return "OCR" + IDENTITY_FILE_INFIX + "_" + date + "_" + frontOrBackSideImage + ".jpg";
    }

    public String convertImageToBase64(String frontImagePath) {
        // A failed decrypt yields a null bitmap, which encodeImage turns into a null string.
        return encodeImage(convertImage(frontImagePath));
    }

    public String convertImageToBase64(String frontImagePath, boolean isHighResolutionImage) {
        return encodeImage(convertImage(frontImagePath), isHighResolutionImage);
    }

    public String convertToBitmapAndSaveEncrypted(Image image, String fileName) {
        // The scanner image is first turned into a Bitmap, then saved through the Bitmap overload.
        return convertToBitmapAndSaveEncrypted(image.convertToBitmap(), fileName);
    }

    public String convertToBitmapAndSaveEncrypted(Bitmap bitmap, String fileName) {
        Bitmap resizedbitmap;

        try {
            // The longer side is capped at 1080 before encryption, so the stored file never
            // exceeds that size.
            resizedbitmap = getResizedBitmap(bitmap, TARGET_MAX_RESOLUTION);

            MasterKey masterKey = buildMasterKey();
            File file = new File(context.getFilesDir(), fileName);
            // EncryptedFile refuses to overwrite, so an earlier file of the same name is replaced.
            file.delete();
            EncryptedFile encryptedFile = new EncryptedFile.Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();
            String encryptedFileUri = "file:" + file.getAbsolutePath();
            // The stream is closed in the finally block even if compress throws, so the encrypted
            // file handle is released.
            OutputStream outputStream = encryptedFile.openFileOutput();

            boolean saved;
            try {
                saved = resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // A failed compress deletes the partly written file, so a later read does not find an
            // incomplete ciphertext.
            if (!saved) {
                Log.e(TAG, "Failed to compress bitmap!");
                file.delete();
                resizedbitmap.recycle();
                return null;
            }
            resizedbitmap.recycle();

            return encryptedFileUri;
        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, "Failed to save encrypted image", e);
            return null;
        }
    }

    /**
     * Same flow as the overload above, but the angle in degrees is applied by
     * getResizedBitmap(Bitmap, int, int) after scaling.
     */
    public String convertToBitmapAndSaveEncrypted(Bitmap bitmap, String fileName, int angle) {
        Bitmap resizedbitmap;

        try {
            resizedbitmap = getResizedBitmap(bitmap, TARGET_MAX_RESOLUTION, angle);

            MasterKey masterKey = buildMasterKey();
            File file = new File(context.getFilesDir(), fileName);
            // EncryptedFile refuses to overwrite, so an earlier file of the same name is replaced.
            file.delete();
            EncryptedFile encryptedFile = new EncryptedFile.Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();
            String encryptedFileUri = "file:" + file.getAbsolutePath();
            OutputStream outputStream = encryptedFile.openFileOutput();

            boolean saved;
            try {
                saved = resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            if (!saved) {
                Log.e(TAG, "Failed to compress bitmap!");
                file.delete();
                resizedbitmap.recycle();
                return null;
            }
            resizedbitmap.recycle();

            return encryptedFileUri;
        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, "Failed to save encrypted image", e);
            return null;
        }
    }

    /**
     * Builds an AES-256 GCM key with no padding under the alias that MasterKey.Builder uses by
     * default; the builder requires the spec's alias to match it. Its validity start is set
     * 86,400,000 ms (one day) in the past, so the key is usable at once. Saving and reading both
     * call this method, so a change here can make files saved earlier unreadable.
     */
    private MasterKey buildMasterKey() throws IOException, GeneralSecurityException {
        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec
                .Builder(
                "_androidx_security_master_key_",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .setKeyValidityStart(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L))
                .build();

        return new MasterKey.Builder(context.getApplicationContext())
                .setKeyGenParameterSpec(keyGenParameterSpec).build();
    }

    /**
     * Uses the context passed in rather than the field. It returns null when the key or the file
     * fails, and also when BitmapFactory cannot decode the decrypted bytes.
     */
    public Bitmap getEncryptedImage(Context context, String photoPath) {
        Bitmap bm = null;

        InputStream is;
        try {
            MasterKey masterKey = buildMasterKey();
            EncryptedFile encryptedFile = new EncryptedFile.Builder(context, new File(photoPath), masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();

            is = encryptedFile.openFileInput();
            bm = BitmapFactory.decodeStream(is);

            is.close();
        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, "Failed to read encrypted image file", e);
        }

        return bm;
    }

    /**
     * Reads the EXIF orientation tag from the file at the URI's path and defaults to normal when
     * the tag is absent. Only the 90, 180 and 270 cases rotate; rotating recycles the input
     * bitmap, so the caller must use the returned one.
     */
    public static Bitmap rotateImageIfRequired(Bitmap bitmap, Uri photoUri) throws IOException {

        ExifInterface ei = new android.media.ExifInterface(photoUri.getPath());

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);

            default:
                return bitmap;
        }
    }

    public static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        // postRotate on an identity matrix turns about the origin, and createBitmap places the
        // rotated pixels in a new bitmap of the rotated bounds.
        matrix.postRotate(angle);
        Bitmap img = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The source is recycled here, so callers must not touch the bitmap they passed in.
        source.recycle();
        return img;
    }

    /**
     * Null or empty paths are ignored, and so is a file that does not exist. The result of the
     * delete is not checked.
     */
    static void removeOldPhoto(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
