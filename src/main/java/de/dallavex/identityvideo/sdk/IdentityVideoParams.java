/*
 * Holds the options for an identity video session, each given a default when the object is
 * created, and exposes them only through getters. The nested Builder changes values by forwarding
 * each call to a package-private static setter that writes one field. The Builder creates its
 * instance up front and build() hands out that same instance, so builder calls made after build()
 * still change the object already returned.
 */
package de.dallavex.identityvideo.sdk;

public class IdentityVideoParams {


    public enum TimeoutType {
        RECONNECT,
        TIMEOUT_ERROR
    }

    /**
     * The constructor gives both info string ids this value, so code reading them can tell an id
     * left unset from one passed to the builder, as long as -1 itself is not passed.
     */
    public static int DEFAULT_ID = -1;

    private boolean chatEnabled = false;

    private int infoTextFull;
    private int infoCallNumber;
    private TimeoutType timeoutType;
    private int connectionTimerTimeout;
    private boolean verificationResultViewRequired;

    /**
     * Holds a layout resource id. The constructor sets it, and neither the Builder nor any static
     * setter changes it.
     */
    private int buttonsCameraLight;
    private String defaultPushLanguage;
    private boolean ratingEnable;
    private boolean helpButtonEnable;
    private boolean qrScanEnable;

    /**
     * termsViewEnable and imprintEnable, like chatEnabled, take their defaults from field
     * initializers, which run before the constructor body. The constructor does not touch these
     * three fields.
     */
    private boolean termsViewEnable = true;
    private boolean imprintEnable = true;

    public int getInfoTextFull() {
        return infoTextFull;
    }

    public int getInfoCallNumber() {
        return infoCallNumber;
    }

    public TimeoutType getTimeoutType() {
        return timeoutType;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public int getConnectionTimerTimeout() {
        return connectionTimerTimeout;
    }

    public boolean isVerificationResultViewRequired() {
        return verificationResultViewRequired;
    }

    public int getButtonsCameraLight() {
        return buttonsCameraLight;
    }

    public String getDefaultPushLanguage() {
        return defaultPushLanguage;
    }

    public boolean isRatingEnable() {
        return ratingEnable;
    }

    public boolean isHelpButtonEnable() {
        return helpButtonEnable;
    }

    public boolean isTermsViewEnable() {
        return termsViewEnable;
    }

    public boolean isImprintEnable() {
        return imprintEnable;
    }

    public boolean isQrScanEnable() {
        return qrScanEnable;
    }

    /**
     * Every Builder starts from these defaults, so an option never set keeps the value given here.
     * For example, a Builder given only chatEnabled(true) yields a timer of 90, timeout type
     * TIMEOUT_ERROR and language "en".
     */
    public IdentityVideoParams() {
        this.infoCallNumber =DEFAULT_ID;
        this.infoTextFull = DEFAULT_ID;
        this.timeoutType = TimeoutType.TIMEOUT_ERROR;
        this.connectionTimerTimeout = 90;
        this.verificationResultViewRequired = true;
        this.buttonsCameraLight = R.layout.itm_vsdk_camera_light_buttons;
        this.defaultPushLanguage = "en";
        this.ratingEnable = false;
        this.helpButtonEnable = true;
        this.qrScanEnable = false;
    }

    public static class Builder {
        /**
         * The one instance this Builder changes and returns, created with its defaults when the
         * Builder is constructed.
         */
        private IdentityVideoParams params = new IdentityVideoParams();

        public Builder infoTextFull(int stringId) {
            setInfoTextFull(params, stringId);

            return this;
        }

        public Builder infoCallNumber(int stringId) {
            setInfoCallNumber(params, stringId);

            return this;
        }

        /**
         * Stored as given with no null check, so passing null replaces the TIMEOUT_ERROR default
         * with null. defaultPusherLanguage treats the language the same way.
         */
        public Builder timeoutType(TimeoutType timeoutType) {
            setTimeoutType(params, timeoutType);

            return this;
        }

        public Builder chatEnabled(boolean enable) {
            setChatEnabled(params, enable);
            return this;
        }

        /**
         * Stored unchecked, so zero or negative values are kept as given.
         */
        public Builder connectionTimerTimeout(int timeout) {
            setConnectionTimerTimeout(params, timeout);

            return this;
        }

        public Builder verificationResultViewRequired(boolean verificationRequired) {
            setVerificationResultViewRequired(params, verificationRequired);

            return this;
        }

        public Builder defaultPusherLanguage(String language) {
            setDefaultPushLanguage(params, language);

            return this;
        }

        public Builder ratingEnable(boolean enable) {
            setRatingEnable(params, enable);
            return this;
        }

        public Builder helpButtonEnable(boolean enable) {
            setHelpButtonEnable(params, enable);
            return this;
        }

        public Builder termsViewEnable(boolean enable) {
            setTermsViewEnable(params, enable);
            return this;
        }

        public Builder imprintEnable(boolean enable) {
            setImprintEnable(params, enable);
            return this;
        }

        public Builder qrScanEnable(boolean enable) {
            setQrScanEnable(params, enable);
            return this;
        }

        /**
         * Calling build() twice yields the same object, not a copy.
         */
        public IdentityVideoParams build() {
            return params;
        }
    }

    /**
     * Package-private, so classes in this package can also use these setters to change a params
     * object after it has been built.
     */
    static void setInfoTextFull(IdentityVideoParams params, int infoTextFull) {
        params.infoTextFull = infoTextFull;
    }

    static void setInfoCallNumber(IdentityVideoParams params, int infoCallNumber) {
        params.infoCallNumber = infoCallNumber;
    }

    static void setTimeoutType(IdentityVideoParams params, TimeoutType timeoutType) {
        params.timeoutType = timeoutType;
    }

    static void setChatEnabled(IdentityVideoParams params, boolean isEnabled) {
        params.chatEnabled = isEnabled;
    }

    static void setConnectionTimerTimeout(IdentityVideoParams params, int timeout) {
        params.connectionTimerTimeout = timeout;
    }

    static void setVerificationResultViewRequired(IdentityVideoParams params, boolean verificationRequired) {
        params.verificationResultViewRequired = verificationRequired;
    }

    static void setDefaultPushLanguage(IdentityVideoParams params, String language) {
        params.defaultPushLanguage = language;
    }

    static void setRatingEnable(IdentityVideoParams params, boolean enable) {
        params.ratingEnable = enable;
    }

    static void setHelpButtonEnable(IdentityVideoParams params, boolean enable) {
        params.helpButtonEnable = enable;
    }

    static void setTermsViewEnable(IdentityVideoParams params, boolean enable) {
        params.termsViewEnable = enable;
    }

    static void setImprintEnable(IdentityVideoParams params, boolean enable) {
        params.imprintEnable = enable;
    }
    static void setQrScanEnable(IdentityVideoParams params, boolean enable) {
        params.qrScanEnable = enable;
    }
}
