package de.dallavex.eidsdk.interfaces.callbacks;

/**
 * Answer of EidSdk.sendInfoPerEmail: whether the info e-mail was sent.
 */
public interface OnSentCallback {
    void onSent(boolean isSent);
}
