package de.dallavex.eidsdk.ui.widgets;

import android.view.View;

import de.dallavex.eidsdk.R;

public class ViewUtils {

    /**
     * Enabled buttons get the blue selector, disabled ones the white bordered background.
     */
    public static void setButtonEnabled(View button, boolean enabled) {
        button.setClickable(enabled);
        button.setFocusable(enabled);
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.itm_eid_selector_blue_rectangle : R.drawable.itm_eid_selector_white_bordered);
    }
}
