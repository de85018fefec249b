package de.dallavex.eidsdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;

public class DialogUtils {

    /**
     * Asks whether to end the identification (the toolbar's close button); yes stops the SDK with
     * CANCELED_BY_USER.
     */
    public static void endProcessDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.itm_eid_end_process)
                .setPositiveButton(android.R.string.yes,
                        (dialog, which) -> SdkManager.getInstance().stopSdk(StoppedReason.CANCELED_BY_USER))
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showAdditionalCanInformatiDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.itm_eid_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows the description in dialog_layout; a tap on its link runs the callback.
     */
    public static void showConfirmationDialog(Context context, int description, View.OnClickListener confirmedCallback) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        ((TextView) dialogLayout.findViewById(R.id.tv_message)).setText(description);
        dialogLayout.findViewById(R.id.tv_transport_link).setOnClickListener(confirmedCallback);
        new AlertDialog.Builder(context)
                .setView(dialogLayout)
                .setPositiveButton(R.string.itm_eid_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
