/*
 * Shows a one-button information dialog built from the SDK's info layout. The description goes
 * into its text view, and tapping OK runs the optional callback and then dismisses the dialog. The
 * int overload resolves a string resource and delegates.
 */
package de.dallavex.identityvideo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.dallavex.identityvideo.sdk.R;

public class DialogUtils {

    public static void showConfirmationDialog(Context context, String description, View.OnClickListener confirmedCallback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout parameters are not applied and the
        // dialog style governs sizing.
        View dialogLayout = inflater.inflate(R.layout.itm_vsdk_dialog_info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.itm_vsdk_dialog_wrap_content);

        builder.setView(dialogLayout);
        AlertDialog confirmationDialog = builder.create();
        TextView dialogText = dialogLayout.findViewById(R.id.tv_info);
        dialogText.setText(description);
        TextView okText = dialogLayout.findViewById(R.id.tv_ok);
        // The callback runs before dismissal; with a null callback OK just closes the dialog.
        okText.setOnClickListener(view -> {
            if (confirmedCallback != null) {
                confirmedCallback.onClick(view);
            }
            confirmationDialog.dismiss();
        });
        // Only outside touches are blocked; the back button can still cancel the dialog.
        confirmationDialog.setCanceledOnTouchOutside(false);
        confirmationDialog.show();

    }

    public static void showConfirmationDialog(Context context, int description, View.OnClickListener confirmedCallback) {
        showConfirmationDialog(context, context.getString(description), confirmedCallback);
    }

}
