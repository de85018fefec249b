package de.dallavex.eidsdk.utils;

/**
 * Whether the device's NFC reader sends extended-length APDUs, as NfcExtendedHelper found it.
 */
public enum NfcCapabilityResult {
    SUPPORTED,
    NOT_SUPPORTED,
    /** The system does not let the app ask. */
    QUERY_NOT_ALLOWED,
    /** The device has no NFC adapter. */
    NFC_NOT_AVAILABLE
}
