package de.valvidex.core.data.dto.api;

/** The recording limits a customer requires. */
public class IDnowRecording {
    private int minWidth;
    private int minHeight;
    private int minFps;
    private boolean livenessEnabled;

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinFps() {
        return minFps;
    }

    public boolean getLivenessEnabled() {
        return livenessEnabled;
    }
}
