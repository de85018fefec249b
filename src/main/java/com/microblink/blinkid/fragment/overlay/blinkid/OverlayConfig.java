/*
 * Immutable set of display and capture options for the scanning overlay. Builder starts from
 * defaults, each setter returns the same builder so calls chain, and build() copies the builder's
 * current values into a new OverlayConfig. The recognizer setup is fixed when the builder is
 * created, while every other option can be replaced any number of times before build().
 */
package com.microblink.blinkid.fragment.overlay.blinkid;

import com.microblink.blinkid.entities.recognizers.RecognizerSetup;
import com.microblink.blinkid.fragment.overlay.components.settings.OverlaySettings;
import com.microblink.blinkid.image.ImageHandler;
import com.microblink.blinkid.image.ImageSource;
import com.microblink.blinkid.uisettings.options.LoadingAnimation;
import com.microblink.blinkid.uisettings.options.UiOptions;

import java.util.concurrent.TimeUnit;

public class OverlayConfig {

    /**
     * 17 seconds, converted once at class load to 17000 ms so it uses the same unit as timeoutMs.
     */
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(17);
    private final boolean showHints;
    private final boolean showReticle;
    private final boolean showProgress;
    private final boolean showBorder;
    private final boolean autoCapture;
    private final RecognizerSetup recognizer;
    private final int orientation;
    private final OverlaySettings settings;
    private final int cornerRadius;
    private final LoadingAnimation loadingAnimation;
    private final long timeoutMs;
    /**
     * Read directly by callers, because no getter exists for it; the builder defaults it to 12000
     * ms.
     */
    public final long maxDurationMs;

    /**
     * Package-private, so code outside this package gets instances only through Builder.build().
     */
    OverlayConfig(
                  int orientation,
                  OverlaySettings settings,
                  RecognizerSetup recognizer,
                  ImageSource imageSource,
                  ImageHandler imageHandler,
                  boolean showHints,
                  int cornerRadius,
                  boolean showReticle,
                  LoadingAnimation loadingAnimation,
                  boolean showProgress,
                  boolean showBorder,
                  boolean autoCapture,
                  long timeoutMs,
                  long maxDurationMs,
                  UiOptions uiOptions) {

        this.settings = settings;
        this.recognizer = recognizer;
        this.showHints = showHints;
        this.cornerRadius = cornerRadius;
        this.orientation = orientation;
        this.showReticle = showReticle;
        this.loadingAnimation = loadingAnimation;
        this.showProgress = showProgress;
        this.showBorder = showBorder;
        this.autoCapture = autoCapture;
        this.timeoutMs = timeoutMs;
        this.maxDurationMs = maxDurationMs;
    }

    /**
     * Every getter except getRecognizer is package-private and final, so only classes in this
     * package read these options.
     */
    final int getOrientation() {
        return orientation;
    }

    final int getCornerRadius() {
        return cornerRadius;
    }

    final boolean isShowBorder() {
        return showBorder;
    }

    final ImageSource getImageSource() {
        return null;
    }

    final OverlaySettings getSettings() {
        return settings;
    }

    final boolean isAutoCapture() {
        return autoCapture;
    }

    public RecognizerSetup getRecognizer() {
        return recognizer;
    }

    final boolean isShowReticle() {
        return showReticle;
    }

    final LoadingAnimation getLoadingAnimation() {
        return loadingAnimation;
    }

    final ImageHandler getImageHandler() {
        return null;
    }

    final UiOptions getUiOptions() {
        return null;
    }

    final long getTimeoutMs() {
        return timeoutMs;
    }

    final boolean isShowHints() {
        return showHints;
    }

    final boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Each build() snapshots the current field values, so one builder can produce several configs,
     * and later setter calls do not change configs already built.
     */
    public static class Builder {
        int orientation;
        OverlaySettings settings;
        /**
         * Final and without a setter: the recognizer setup chosen in the constructor is the one
         * every built config carries.
         */
        final RecognizerSetup recognizer;
        boolean showHints;
        int cornerRadius;
        boolean showReticle;
        LoadingAnimation loadingAnimation;
        boolean showProgress;
        boolean showBorder;
        boolean autoCapture;
        long timeoutMs;
        long maxDurationMs;

        /**
         * Values not assigned here keep Java defaults: orientation 0, corner radius 0 and border
         * off.
         */
        public Builder(RecognizerSetup recognizer) {
            this.recognizer = recognizer;
            // A default OverlaySettings is built for each builder, so build() never passes null
            // settings unless setSettings(null) was called.
            this.settings = new OverlaySettings.Builder().build();
            this.showHints = false;
            this.showReticle = true;
            this.loadingAnimation = LoadingAnimation.ANIMATED_DOTS;
            this.showProgress = true;
            this.autoCapture = true;
            this.timeoutMs = DEFAULT_TIMEOUT_MS;
            // The duration default of 12000 ms is set independently of the 17000 ms timeout
            // default.
            this.maxDurationMs = 12000L;
        }

        public OverlayConfig build() {

            // The argument order must match the constructor's parameter list; the adjacent
            // booleans and the two longs would still compile if swapped, so reordering either side
            // silently mixes options.
            return new OverlayConfig(orientation, settings, recognizer, null, null,
                    showHints, cornerRadius, showReticle, loadingAnimation, showProgress,
                    showBorder, autoCapture, timeoutMs, maxDurationMs, null);
        }

        public Builder setShowHints(boolean showHints) {
            this.showHints = showHints;
            return this;
        }

        /**
         * Overrides DEFAULT_TIMEOUT_MS; the value is stored as given.
         */
        public Builder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Replaces the default settings built in the constructor; a null argument is stored as is
         * and reaches the built config.
         */
        public Builder setSettings(OverlaySettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setImageHandler(ImageHandler imageHandler) {
            return this;
        }

        public Builder setImageSource(ImageSource imageSource) {
            return this;
        }

        public Builder setShowReticle(boolean showReticle) {
            this.showReticle = showReticle;
            return this;
        }

        public Builder setShowBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public Builder setLoadingAnimation(LoadingAnimation loadingAnimation) {
            this.loadingAnimation = loadingAnimation;
            return this;
        }

        public Builder setUiOptions(UiOptions uiOptions) {
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public Builder setAutoCapture(boolean autoCapture) {
            this.autoCapture = autoCapture;
            return this;
        }

        public Builder setMaxDurationMs(long maxDurationMs) {
            this.maxDurationMs = maxDurationMs;
            return this;
        }

        /**
         * Stored as a plain int and passed through unchanged; it stays 0 if never set.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }
    }
}
