package de.dallavex.identityvideo.broadcasts.network.callback;

/** Told whether the device is online after each connectivity change. */
public interface INetworkStateChangedCallback {
    void onNetworkStateChanged(boolean isConnected);
}
