/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.entities.recognizers.blinkid.imageoptions.extension;

/** How far the document image reaches beyond the document's edges, as parts of its size. */
public class ImageExtensionFactors {

    private final float up;
    private final float right;
    private final float down;
    private final float left;

    public ImageExtensionFactors(float up, float right, float down, float left) {
        this.up = up;
        this.right = right;
        this.down = down;
        this.left = left;
    }
}
