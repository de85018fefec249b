package de.valvidex.core.domain.storage;

/** The customer's settings for a session, with the SDK's defaults. */
public class IDnowCustomerConfig {

    private static IDnowCustomerConfig instance;

    /** Length of the selfie video in ms; null takes the preset's. */
    public Integer belleraRecordingDuration;

    /** Name of the selfie video's quality (a com.bellera.sdk.model.VideoQuality); null is HD. */
    public String belleraRecordingQuality;

    /** Corner radius of outlined buttons, in dp. */
    public int borderButtonRadius = 8;

    private int imageQuality = 90;
    private long tensorFlowNoDetectionTimeout = 3000;
    private long tensorQualityCheckTimeout = 7000;
    private long wsReconnectTimeout = 30000;
    private boolean manualOCR = true;
    private boolean otpFeatureAvailable = false;

    public static synchronized IDnowCustomerConfig getInstance() {
        if (instance == null) {
            instance = new IDnowCustomerConfig();
        }
        return instance;
    }

    /** JPEG quality of captured images. */
    public int getImageQuality() {
        return imageQuality;
    }

    public long getTensorFlowNoDetectionTimeout() {
        return tensorFlowNoDetectionTimeout;
    }

    /** After this many ms without a valid detection, frames are sent without the checks. */
    public long getTensorQualityCheckTimeout() {
        return tensorQualityCheckTimeout;
    }

    /** How long a reconnect may wait for the server's answer before the session ends. */
    public long getWsReconnectTimeout() {
        return wsReconnectTimeout;
    }

    /** Documents are captured by the user's button (no automatic detection). */
    public boolean isManualOCR() {
        return manualOCR;
    }

    public boolean isOtpFeatureAvailable() {
        return otpFeatureAvailable;
    }
}
