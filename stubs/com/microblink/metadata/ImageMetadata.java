/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.metadata;

import com.microblink.image.Image;

/** An image the scanner took (here: one the caller hands in). */
public class ImageMetadata extends Metadata {
    private final Image image;

    public ImageMetadata(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
