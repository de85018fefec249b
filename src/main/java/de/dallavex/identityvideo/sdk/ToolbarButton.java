package de.dallavex.identityvideo.sdk;

/** The three buttons of the video part's toolbar. */
public enum ToolbarButton {
    LEFT,
    RIGHT,
    ADDITIONAL
}
