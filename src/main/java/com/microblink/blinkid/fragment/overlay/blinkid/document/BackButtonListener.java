/*
 * Click listener that turns a tap on the view it is attached to into a back press on the held
 * activity, so a close button behaves like the system back button.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.document;

import android.app.Activity;
import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final Activity activity;

    BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
