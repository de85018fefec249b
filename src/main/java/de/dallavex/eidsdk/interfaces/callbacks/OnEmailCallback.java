package de.dallavex.eidsdk.interfaces.callbacks;

/**
 * Answer of EidSdk.hasOrderEmail: whether the order has an e-mail address.
 */
public interface OnEmailCallback {
    void onEmailRecieved(boolean hasEmail);
}
