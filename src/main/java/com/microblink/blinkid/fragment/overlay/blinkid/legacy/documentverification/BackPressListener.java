/*
 * Turns a click on any view into a back press on the held activity, as the system back key would.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.legacy.documentverification;

import android.app.Activity;
import android.view.View;

class BackPressListener implements View.OnClickListener {
    final Activity activity;

    BackPressListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
