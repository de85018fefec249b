/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.image;

import android.graphics.Bitmap;

import com.microblink.hardware.orientation.Orientation;

/** A camera image of the scanner, held as a bitmap. */
public class Image {
    private final Bitmap bitmap;
    private final String name;
    private final ImageType type;
    private final Orientation orientation;

    public Image(Bitmap bitmap, String name, ImageType type, Orientation orientation) {
        this.bitmap = bitmap;
        this.name = name;
        this.type = type;
        this.orientation = orientation;
    }

    public ImageFormat getImageFormat() {
        return ImageFormat.BGRA_8888;
    }

    public String getImageName() {
        return name;
    }

    public ImageType getImageType() {
        return type;
    }

    public Orientation getImageOrientation() {
        return orientation;
    }

    public Bitmap convertToBitmap() {
        return bitmap;
    }
}
