/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.settings.image;

public class ImageExtensionFactors {
    private final float top;
    private final float bottom;
    private final float left;
    private final float right;

    public ImageExtensionFactors(float top, float bottom, float left, float right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }
}
