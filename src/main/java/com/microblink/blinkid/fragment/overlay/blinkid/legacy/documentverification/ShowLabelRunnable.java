/*
 * Posted after a label update, it calls showWithDelay with 0 and 500 and, in the callback, makes
 * the title visible again, undoing the hide done by UpdateLabelRunnable.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.legacy.documentverification;

import android.view.View;

class ShowLabelRunnable implements Runnable {
    final DocumentVerificationOverlay overlay;

    ShowLabelRunnable(DocumentVerificationOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.viewfinderManager.showWithDelay(0, 500, new Runnable() {
            @Override
            public void run() {
                if (overlay.titleView != null) {
                    overlay.titleView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
