/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. Screen settings: kept, never drawn (no face scan runs without a licence).
 */
package com.facetec.sdk;

import android.graphics.Typeface;

public class FaceTecCustomization {

    public FaceTecVocalGuidanceCustomization vocalGuidanceCustomization;
    private final Overlay overlay = new Overlay();
    private final Guidance guidance = new Guidance();
    private final ResultScreen resultScreen = new ResultScreen();
    private final Feedback feedback = new Feedback();
    private final Frame frame = new Frame();
    private final Oval oval = new Oval();
    private final FaceTecCancelButtonCustomization cancelButtonCustomization = new FaceTecCancelButtonCustomization();

    public Overlay getOverlayCustomization() {
        return overlay;
    }

    public Guidance getGuidanceCustomization() {
        return guidance;
    }

    public ResultScreen getResultScreenCustomization() {
        return resultScreen;
    }

    public Feedback getFeedbackCustomization() {
        return feedback;
    }

    public Frame getFrameCustomization() {
        return frame;
    }

    public Oval getOvalCustomization() {
        return oval;
    }

    public FaceTecCancelButtonCustomization getCancelButtonCustomization() {
        return cancelButtonCustomization;
    }

    public static class Overlay {
        public int backgroundColor;
        public boolean showBrandingImage;
        public int brandingImage;
    }

    public static class Guidance {
        public int backgroundColors;
        public int foregroundColor;
        public int buttonTextNormalColor;
        public int buttonBackgroundNormalColor;
        public int buttonTextHighlightColor;
        public int buttonBackgroundHighlightColor;
        public int buttonTextDisabledColor;
        public int buttonBackgroundDisabledColor;
        public int buttonBorderColor;
        public int buttonBorderWidth;
        public int buttonCornerRadius;
        public int readyScreenOvalFillColor;
        public int readyScreenTextBackgroundColor;
        public int readyScreenTextBackgroundCornerRadius;
        public int retryScreenImageBorderColor;
        public int retryScreenImageBorderWidth;
        public int retryScreenImageCornerRadius;
        public int retryScreenOvalStrokeColor;
        public int retryScreenSlideshowInterval;
        public boolean enableRetryScreenSlideshowShuffle;
        public Typeface headerFont;
        public Typeface subtextFont;
        public Typeface buttonFont;
        public Typeface readyScreenHeaderFont;
        public Typeface readyScreenSubtextFont;
        public Typeface retryScreenHeaderFont;
        public Typeface retryScreenSubtextFont;
    }

    public static class ResultScreen {
        public int backgroundColors;
        public int foregroundColor;
        public int activityIndicatorColor;
        public int customActivityIndicatorRotationInterval;
        public int resultAnimationBackgroundColor;
        public int resultAnimationForegroundColor;
        public boolean showUploadProgressBar;
        public int uploadProgressTrackColor;
        public int uploadProgressFillColor;
        public Typeface messageFont;
    }

    public static class Feedback {
        public int backgroundColors;
        public int textColor;
        public int cornerRadius;
        public int elevation;
        public Typeface textFont;
    }

    public static class Frame {
        public int backgroundColor;
        public int borderColor;
        public int borderWidth;
        public int cornerRadius;
        public int elevation;
    }

    public static class Oval {
        public int strokeColor;
        public int progressColor1;
        public int progressColor2;
    }
}
