package de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped;

/**
 * Tells the integrating app why the SDK stopped.
 */
public interface OnSdkStoppedCallback {
    void sdkStopped(StoppedReason reason);
}
