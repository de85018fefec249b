package de.valvidex.ai.websocket.otpauth;

/** What an entered one-time password is for. */
public enum OtpAuthOperation {
    VERIFY,
    RESEND
}
