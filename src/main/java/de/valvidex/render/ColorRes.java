package de.valvidex.render;

/** Colours of the liveness screens. */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int facetec_background = R.color.facetec_background;
    public static final int facetec_feedback_background = R.color.facetec_feedback_background;
    public static final int facetec_feedback_background_alt = R.color.facetec_feedback_background_alt;
    public static final int facetec_foreground = R.color.facetec_foreground;
    public static final int facetec_foreground_low_light = R.color.facetec_foreground_low_light;
    public static final int facetec_upload_progress_track = R.color.facetec_upload_progress_track;
}
