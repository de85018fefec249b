package de.dallavex.ocr.sdk;

/**
 * OrientationAllowed and initialOrientation is used to set orientation of BlinkId library when the library is started.
 */
public class OcrOrientationSettings {

    private boolean orientationAllowed;

    private com.microblink.blinkid.hardware.orientation.Orientation initialOrientation;

    /**
     * Both values are fixed at construction and have no setters, so changing either one means
     * building a new instance.
     */
    public OcrOrientationSettings(boolean orientationAllowed, com.microblink.blinkid.hardware.orientation.Orientation initialOrientation){
        this.orientationAllowed = orientationAllowed;
        this.initialOrientation = initialOrientation;
    }

    public com.microblink.blinkid.hardware.orientation.Orientation getInitialOrientation() {
        return initialOrientation;
    }

    public boolean isOrientationAllowed() {
        return orientationAllowed;
    }
}
