package de.dallavex.eidsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import de.dallavex.eidsdk.R;

/**
 * Checks the connection before the eID screens send a request, and tells the user when there is
 * none.
 */
public class CheckInternetState {

    /**
     * Only Wi-Fi and mobile networks count.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
    }

    public static void showNoNetworkConnectivityDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.itm_eid_network_failed)
                .setPositiveButton(R.string.itm_eid_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The same notice; OK closes the screen, which cannot go on without the network.
     */
    public static void showNoNetworkConnectivityDialogNeedFinish(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.itm_eid_network_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.itm_eid_ok, (dialog, which) -> activity.finish())
                .show();
    }
}
