/*
 * Run on the main handler, it loads one document side's content: the title is hidden, then the
 * viewfinder label, the title text and its right-hand end icon are replaced.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.legacy.documentverification;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.microblink.blinkid.library.Colors;

class UpdateLabelRunnable implements Runnable {
    final DocumentVerificationOverlay overlay;
    final String label;
    final Drawable icon;
    final String text;
    final Drawable endIcon;

    UpdateLabelRunnable(DocumentVerificationOverlay overlay, String label, Drawable icon, String text, Drawable endIcon) {
        this.overlay = overlay;
        this.label = label;
        this.icon = icon;
        this.text = text;
        this.endIcon = endIcon;
    }

    @Override
    public void run() {
        // ShowLabelRunnable shows the title again; unlike viewfinderManager, titleView is not
        // null-checked, so inflateView must have run.
        overlay.titleView.setVisibility(View.INVISIBLE);
        if (overlay.viewfinderManager != null) {
            overlay.viewfinderManager.setLabel(label, icon, Colors.labelColor);
        }
        overlay.titleView.setText(text);
        overlay.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, endIcon, null);
    }
}
