package de.valvidex.render;

/** Placeholder animations played when the assets hold none of the given name. */
public final class AnimationResources {

    private AnimationResources() {
    }

    public static final int animation_additional_doc = R.raw.animation_additional_doc;
    public static final int animation_capture = R.raw.animation_capture;
    public static final int animation_checkmark = R.raw.animation_checkmark;
    public static final int animation_close = R.raw.animation_close;
    public static final int animation_loading = R.raw.animation_loading;
    public static final int animation_retake_image = R.raw.animation_retake_image;
    public static final int animation_selfie = R.raw.animation_selfie;
}
