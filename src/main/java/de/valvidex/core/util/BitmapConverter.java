package de.valvidex.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import de.valvidex.core.data.model.IDnowBitmap;

import java.io.ByteArrayOutputStream;

/**
 * Converts camera frames (NV21, or JPEG as a still capture delivers) to bitmaps, and bitmaps to
 * JPEG bytes.
 */
public class BitmapConverter implements ImageProcessor {

    private static final int ENCODE_QUALITY = 90;

    @Override
    public IDnowBitmap convert(byte[] frame, int width, int height) {
        return toBitmap(frame, width, height);
    }

    public IDnowBitmap toBitmap(byte[] frame, int width, int height) {
        if (frame == null) {
            return new IDnowBitmap(null);
        }
        byte[] jpeg = frame;
        boolean isJpeg = frame.length > 1 && (frame[0] & 0xFF) == 0xFF && (frame[1] & 0xFF) == 0xD8;
        if (!isJpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new YuvImage(frame, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, out);
            jpeg = out.toByteArray();
        }
        return new IDnowBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    public byte[] compress(IDnowBitmap bitmap, int quality) {
        if (bitmap == null || bitmap.getBitmap() == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.getBitmap().compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Rotates by the given degrees, then encodes as JPEG. */
    public byte[] rotateAndEncode(IDnowBitmap bitmap, int orientation) {
        if (bitmap == null || bitmap.getBitmap() == null) {
            return null;
        }
        Bitmap source = bitmap.getBitmap();
        if (orientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        return compress(new IDnowBitmap(source), ENCODE_QUALITY);
    }
}
