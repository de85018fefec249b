package de.valvidex.core.domain.network;

/** A screen that disables its controls while the device is offline. */
public interface OnNetworkChanged {
    void onNetworkAvailable();

    void onNetworkLost();
}
