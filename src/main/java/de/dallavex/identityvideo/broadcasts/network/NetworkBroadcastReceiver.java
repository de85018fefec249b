package de.dallavex.identityvideo.broadcasts.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.dallavex.identityvideo.broadcasts.network.callback.INetworkStateChangedCallback;

/** Passes connectivity changes on to its callback. */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    private INetworkStateChangedCallback callback;

    public void setCallback(INetworkStateChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (callback != null) {
            callback.onNetworkStateChanged(info != null && info.isConnected());
        }
    }
}
