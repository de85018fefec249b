/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.image;

import android.graphics.Bitmap;

/** An image that the scanner took of a document. */
public class Image {

    private final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image as a bitmap. */
    public Bitmap convertToBitmap() {
        return bitmap;
    }
}
