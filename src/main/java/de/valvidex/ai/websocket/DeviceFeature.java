package de.valvidex.ai.websocket;

/** Features the client announces in its start request. */
public enum DeviceFeature {
    SECURITY_FEATURE_RECORDING,
    LIVENESS_RECORDING,
    BELLERA_LIVENESS,
    OTP_AUTH,
    NFC
}
