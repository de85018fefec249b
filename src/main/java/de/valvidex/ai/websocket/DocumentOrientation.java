package de.valvidex.ai.websocket;

/** Orientation of the captured document. */
public enum DocumentOrientation {
    PORTRAIT,
    LANDSCAPE
}
