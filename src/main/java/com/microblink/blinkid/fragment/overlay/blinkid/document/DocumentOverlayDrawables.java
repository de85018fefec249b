/*
 * Resolves the document overlay's frame, scan and close drawables from the given theme and the
 * document overlay style attribute. It reads them once in the constructor, so the overlay can hand
 * them to its close button and prompt manager.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.document;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.microblink.blinkid.fragment.overlay.ThemedResources;
import com.microblink.blinkid.library.AttrIds;
import com.microblink.blinkid.library.StyleableIds;

class DocumentOverlayDrawables extends ThemedResources {
    final Drawable frameDrawable;
    final Drawable scanDrawable;
    final Drawable closeDrawable;

    DocumentOverlayDrawables(Activity activity, int themeResId) {
        super(activity, themeResId, AttrIds.documentOverlayStyle);

        frameDrawable = getDrawable(StyleableIds.documentOverlayFrameDrawable);
        scanDrawable = getDrawable(StyleableIds.documentOverlayScanDrawable);
        closeDrawable = getDrawable(StyleableIds.documentOverlayCloseDrawable);
    }

    @Override
    protected final int[] getStyleable() {
        return StyleableIds.documentOverlay;
    }
}
