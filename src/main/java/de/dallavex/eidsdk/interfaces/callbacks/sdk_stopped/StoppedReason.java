package de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped;

/**
 * Why the SDK stopped, as handed to OnSdkStoppedCallback.
 */
public enum StoppedReason {
    CANCELED_BY_SDK_CUSTOMER,
    CANCELED_BY_USER,
    CONTINUE_WITHOUT_EID,
    DON_NOT_KNOW_PASSWORD,
    EXTENDED_LENGTH_NOT_SUPPORTED,
    IDENTIFICATION_END_SUCCESS,
    TAN_NOT_VERIFIED
}
