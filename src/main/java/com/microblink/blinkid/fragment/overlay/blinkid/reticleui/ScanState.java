package com.microblink.blinkid.fragment.overlay.blinkid.reticleui;

import com.microblink.blinkid.fragment.overlay.reticle.MessageTransition;
import com.microblink.blinkid.fragment.overlay.reticle.ReticleView;

/**
 * Each screen of the reticle overlay: reticle look, inner reticle and progress visibility, error
 * kind, message transition, bottom-icon animation, and durationMs. durationMs is the minimum time
 * the screen stays before requestState lets a lower-priority state replace it; 0 means it can be
 * replaced at once.
 */
public enum ScanState {
    /**
     * Reached if recognizer is in sensing mode and overlay is waiting for recognizer callbacks
     */
    SENSING(ReticleView.Type.DEFAULT,
            true,
            false,
            false,
            false,
            MessageTransition.DELAYED,
            StateAnimation.DEFAULT,
            0),

    /**
     * Reached when sensing starts
     */
    SENSING_START(ReticleView.Type.DEFAULT,
            true,
            false,
            false,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            0),

    /**
     * Reached if recognizer has some valid results and overlay is waiting for some final results
     */
    PROCESSING(ReticleView.Type.DEFAULT,
            false,
            true,
            false,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            400),

    /**
     * Reached if recognizer finished with at least one result
     */
    SUCCESS(ReticleView.Type.SUCCESS,
            false,
            false,
            false,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            750),

    /**
     * Reached if a callback with first side success is triggered
     */
    SUCCESS_FIRST_SIDE(ReticleView.Type.SUCCESS,
            false,
            false,
            false,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            850),

    /**
     * Hides the reticle and plays the flip animation on the bottom icon for at least 2000 ms.
     */
    FLIP_CARD(ReticleView.Type.HIDDEN,
            false,
            false,
            false,
            false,
            MessageTransition.IMMEDIATE,
            new FlipCardAnimation(),
            2000),
    /**
     * Shown twice after a flip, first with empty text and then with the back-side message 350 ms
     * later.
     */
    AFTER_CARD_FLIP(ReticleView.Type.DEFAULT,
            true,
            false,
            false,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            0),

    /**
     * Reached if recognizer is waiting for user feedback on error dialog
     */
    ERROR_DIALOG(ReticleView.Type.HIDDEN,
            false,
            false,
            false,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            0),

    /**
     * Reached if device is too high
     */
    CAMERA_TOO_HIGH(ReticleView.Type.ERROR,
            false,
            false,
            true,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1000),

    /**
     * Reached if device is too close to the document
     */
    CAMERA_TOO_CLOSE(ReticleView.Type.ERROR,
            false,
            false,
            true,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1000),

    /**
     * Counted as a camera error, so moving from it straight to PROCESSING is allowed at once.
     */
    DOCUMENT_TOO_CLOSE_TO_EDGE(ReticleView.Type.ERROR,
            false,
            false,
            true,
            false,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1000),

    /**
     * Reached if document is not fully visible
     */
    DOCUMENT_NOT_FULLY_VISIBLE(ReticleView.Type.ERROR,
            false,
            false,
            false,
            true,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            3000),

    /**
     * Reached if there is blur on image
     */
    BLUR_DETECTED(ReticleView.Type.ERROR,
            false,
            false,
            false,
            true,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1000),

    /**
     * Reached if there is glare on image
     */
    GLARE_DETECTED(ReticleView.Type.ERROR,
            false,
            false,
            false,
            true,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1000),

    SCANNING_WRONG_SIDE(ReticleView.Type.ERROR,
            false,
            false,
            false,
            true,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1500),

    FACE_PHOTO_NOT_FULLY_VISIBLE(ReticleView.Type.ERROR,
            false,
            false,
            false,
            true,
            MessageTransition.IMMEDIATE,
            StateAnimation.DEFAULT,
            1500),;

    final ReticleView.Type style;
    public final boolean showInnerReticle;
    public final boolean showProgress;

    /**
     * Camera errors change how the next message appears once they are left. Both kinds vibrate
     * when entered, and a document error may interrupt PROCESSING.
     */
    public final boolean cameraError, documentError;
    final MessageTransition animationType;
    public final long durationMs;
    public final StateAnimation animation;

    /**
     * The constructor takes animation before durationMs, while the fields declare them in the
     * opposite order.
     */
    ScanState(
            ReticleView.Type type,
            boolean showInnerReticle,
            boolean showProgress,
            boolean cameraError,
            boolean documentError,
            MessageTransition animationType,
            StateAnimation animation,
            long durationMs) {

        this.style = type;
        this.showInnerReticle = showInnerReticle;
        this.showProgress = showProgress;
        this.cameraError = cameraError;
        this.documentError = documentError;
        this.animationType = animationType;
        this.animation = animation;
        this.durationMs = durationMs;
    }
}
