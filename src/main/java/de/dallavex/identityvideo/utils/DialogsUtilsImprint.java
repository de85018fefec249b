package de.dallavex.identityvideo.utils;

import android.app.Activity;

import de.dallavex.identityvideo.sdk.R;

/** The imprint, shown in the video part's info dialog. */
public class DialogsUtilsImprint {

    public void showInfo(Activity activity) {
        DialogUtils.showConfirmationDialog(activity, R.string.itm_vsdk_imprint_text, null);
    }
}
