/*
 * Checks whether a Wi-Fi or mobile network is connected. When none is, it shows a dialog telling
 * the user to check the connection. Both TAN screens call it before each request.
 */
package de.dallavex.allinone.ui.tan;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.dallavex.allinone.R;

public class CheckInternetState {

    /**
     * Returns true if either the Wi-Fi or the mobile network info exists and reports connected. A
     * missing info object for a network type counts as not connected.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfo2 = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((networkInfo != null && networkInfo.isConnected()) || (networkInfo2 != null && networkInfo2.isConnected()))
            return true;
        else
            return false;
    }

    public static void showNoNetworkConnectivityDialog(Context context) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);

        dlgAlert.setMessage(context.getString(R.string.tan_check_internet_connection))
                .setPositiveButton(context.getString(R.string.tan_ok),
                        (dialog, which) -> dialog.dismiss());
        AlertDialog alert = dlgAlert.create();
        alert.show();
    }
}
