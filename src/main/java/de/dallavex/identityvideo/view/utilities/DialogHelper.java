package de.dallavex.identityvideo.view.utilities;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.dallavex.identityvideo.sdk.R;

public class DialogHelper {

    /**
     * Open a dialog and add an Ok button, but do not allow any registered click events
     *
     * @param context current activity context
     * @param title   the dialog title text
     * @param message the dialog message
     * @return the configured AlertDialog
     */
    public static AlertDialog showDialogWithoutCallback(Context context, String title, String message) {
        // A null listener makes Ok only dismiss the dialog. The dialog is already showing when
        // returned, so callers can keep it to dismiss it later.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }

}
