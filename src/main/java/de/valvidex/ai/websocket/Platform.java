package de.valvidex.ai.websocket;

/** The client platform announced in the start request. */
public enum Platform {
    ANDROID_SDK,
    ANDROID_IDNOW
}
