/*
 * Loads an image from a path or URI string and decodes it subsampled by a factor derived from a
 * 1080-pixel target. It then compresses the bitmap to JPEG bytes and returns them as a base64
 * string behind a data URI prefix. convertImageToBase64 chains convertImage into encodeImage. An
 * empty path or a failed decode makes the result null.
 */
package de.dallavex.identityvideo.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

import timber.log.Timber;

/**
 * Bitmapなどの画像系のユーティリティ
 */
public class ImageUtils {
    private static final int TARGET_MAX_RESOLUTION = 1080;

    /**
     * 画像リサイズ
     * @param path 対象パス（BitMapFactoryが使えるもの）
     * @return リサイズ済みのBitmap画像
     */
    public static Bitmap getResizedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options; no pixel data is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // Example: 4000x3000 gives min(3, 2) = 2, which halves each side. An image under 1080
        // pixels on either side gives 0, which BitmapFactory treats as 1, so it decodes at full
        // size.
        int scale = Math.min(originalWidth / TARGET_MAX_RESOLUTION, originalHeight / TARGET_MAX_RESOLUTION);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * BitmapをBase64のデータURI文字列に変換
     * @param image 変換するBitmap画像
     * @return 変換後文字列
     */
    public static String encodeImage(Bitmap image) {
        if (image == null) {
            Timber.e("Encode image failed because bitmap is null");
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, and NO_WRAP below keeps the base64 text on one
        // line.
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String encoded = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
        return encoded;
    }

    /**
     * String型の画像パスからリサイズ済みBitmapを作る
     * @param imagePath 画像のあるパス
     * @return Bitmap画像
     */
    public static Bitmap convertImage(String imagePath) {
        Timber.d("Image path: " + imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            Timber.e("Convert image failed because filePath is empty");
            return null;
        }
        // Both a plain path and a file URI reduce to a filesystem path through getPath.
        Uri imagePathUri = Uri.parse(imagePath);
        File imageFile = new File(imagePathUri.getPath());
        return ImageUtils.getResizedBitmap(imagePathUri.getPath());
    }

    /**
     * 画像パスから画像を読み込み、Base64のデータURI文字列に変換
     * @param imagePath 画像のあるパス
     * @return 全部変換した結果
     */
    public static String convertImageToBase64(String imagePath) {
        return encodeImage(convertImage(imagePath));
    }
}
