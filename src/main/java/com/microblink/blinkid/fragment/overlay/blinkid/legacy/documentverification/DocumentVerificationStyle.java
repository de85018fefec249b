/*
 * Resolves through BaseStyle, from styleResId and the overlay's Styles entry, the drawables the
 * document verification overlay uses: focus and reticle images for the icon component, the help
 * button icon, and the start and end icons for the front and back labels.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.legacy.documentverification;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.microblink.blinkid.fragment.overlay.BaseStyle;
import com.microblink.blinkid.library.Styleables;
import com.microblink.blinkid.library.Styles;

class DocumentVerificationStyle extends BaseStyle {

    final Drawable focusDrawable;
    final Drawable reticleDrawable;
    final Drawable helpIconDrawable;
    final Drawable frontDrawable;
    final Drawable frontEndDrawable;
    final Drawable backDrawable;
    final Drawable backEndDrawable;

    DocumentVerificationStyle(Activity activity, int styleResId) {
        super(activity, styleResId, Styles.documentVerificationOverlay);

        // All seven fields are final and set once here; the overlay reads them only after
        // inflateView creates this object.
        focusDrawable = loadDrawable(Styleables.documentVerificationOverlay_focusDrawable);
        reticleDrawable = loadDrawable(Styleables.documentVerificationOverlay_reticleDrawable);

        helpIconDrawable = loadDrawable(Styleables.documentVerificationOverlay_helpIconDrawable);
        frontDrawable = loadDrawable(Styleables.documentVerificationOverlay_frontDrawable);
        backDrawable = loadDrawable(Styleables.documentVerificationOverlay_backDrawable);
        frontEndDrawable = loadDrawable(Styleables.documentVerificationOverlay_frontEndDrawable);
        backEndDrawable = loadDrawable(Styleables.documentVerificationOverlay_backEndDrawable);
    }

    /**
     * The attribute array whose indices are given by the Styleables constants passed to
     * loadDrawable.
     */
    @Override
    protected final int[] getStyleIds() {
        return Styleables.documentVerificationOverlay;
    }
}
