/*
 * Drives a camera-scanning overlay. createOverlay inflates the layout, styles the reticle,
 * progress, status text, buttons and onboarding, and attaches it to the recognizer view. Scanner
 * callbacks such as onRecognitionStatus, onDocumentIssue, onFirstSideScanned and onScanSuccess
 * turn events into a ScanState and a message. They pass it either to requestState, which gates
 * changes by priority and by how long the current state has been shown, or straight to setState.
 * setState updates the shared state and timestamp at once and posts applyStateOnUi to the
 * main-thread handler, which toggles views, swaps the status text and animation, and vibrates or
 * announces on success. createOverlay must run before any state change reaches the UI, since the
 * view fields it fills are used there without null checks.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.reticleui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;

import com.microblink.blinkid.fragment.overlay.blinkid.ScanOverlay;
import com.microblink.blinkid.fragment.overlay.components.UxFeedback;
import com.microblink.blinkid.fragment.overlay.components.feedback.view.SuccessFlashView;
import com.microblink.blinkid.fragment.overlay.components.onboarding.OnboardingDialogs;
import com.microblink.blinkid.fragment.overlay.components.snackbar.OverlaySnackbar;
import com.microblink.blinkid.fragment.overlay.components.statusmsg.StatusMessage;
import com.microblink.blinkid.fragment.overlay.reticle.InnerReticleView;
import com.microblink.blinkid.fragment.overlay.reticle.IntroPage;
import com.microblink.blinkid.fragment.overlay.reticle.ProgressView;
import com.microblink.blinkid.fragment.overlay.reticle.ReticleView;
import com.microblink.blinkid.library.StringIds;
import com.microblink.blinkid.library.ViewIds;
import com.microblink.blinkid.recognition.Right;
import com.microblink.blinkid.recognition.RightsManager;
import com.microblink.blinkid.resources.Layouts;
import com.microblink.blinkid.view.recognition.RecognitionStatus;
import com.microblink.blinkid.view.recognition.RecognizerRunnerView;

/**
 * {@link ScanOverlay} implementation which shows a reticle together with status messages
 * and animations for each {@link ScanState}.
 */
public class ReticleOverlay implements ScanOverlay {

    /**
     * Message texts for every state. When createOverlay runs, initMessages fills in defaults if
     * none were supplied or replaces it with document-specific instructions.
     */
    protected OverlayMessages config;
    /**
     * Resolved from styleRes in createOverlay, and null before then. Every init step after that
     * reads colors, drawables and text appearances from it.
     */
    private OverlayStyle style;

    private ViewGroup rootView;
    private ReticleView reticleView;
    private ImageView bottomIcon;
    private InnerReticleView innerReticle;
    private ProgressView progressView;
    private SuccessFlashView successFlash;

    private OverlaySnackbar snackbar;
    private StatusMessage statusMessage;
    private ImageView topIcon;

    private boolean vibrationEnabled;
    /**
     * Null when neither front nor back onboarding is requested, and callers check for that before
     * using it.
     */
    private final ReticleOnboarding onboarding;

    private final boolean topIconAllowed;
    private final boolean accessibilityEnabled;
    private final boolean showTopIcon;
    private final boolean showBackButton;
    private final boolean frontOnboarding;
    private final boolean backOnboarding;

    private final boolean showHints;
    private DocumentType documentType;
    private final int styleRes;

    /**
     * Text shown for DOCUMENT_NOT_FULLY_VISIBLE. createOverlay starts it as the mandatory-fields
     * message and setMissingFields rebuilds it.
     */
    protected String message;

    private Vibrator vibrator;

    /**
     * Bound to the main looper, so every applyStateOnUi and delayed state change runs on the UI
     * thread whatever thread calls setState.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The state last stored by setState. It changes at once, before the posted UI update runs, so
     * requestState always compares against the newest request.
     */
    protected ScanState state = ScanState.SENSING_START;
    /**
     * Wall-clock time of the last state change, or of the last repeat request for the same state.
     * requestState measures hold times from it.
     */
    private long lastChangeTime = 0L;
    /**
     * Set once the first side is scanned and cleared when scanning restarts. It selects the
     * back-side prompt in onRecognitionStatus.
     */
    private boolean cardFlipped = false;
    private boolean alternateText = false;
    /**
     * Animation of the current state, kept so it can be cancelled before the next one starts and
     * in stopAnimations.
     */
    private StateAnimation animator = StateAnimation.DEFAULT;

    public interface Listener {

        void onFinished();
    }

    public ReticleOverlay(boolean topIconAllowed,
                          boolean accessibilityEnabled,
                          boolean frontOnboarding,
                          boolean backOnboarding,
                          boolean showHints,
                          boolean vibrationEnabled,
                          OverlayMessages overlayMessages,
                          int styleRes,
                          boolean showTopIcon,
                          boolean showBackButton) {

        this.topIconAllowed = topIconAllowed;
        this.accessibilityEnabled = accessibilityEnabled;
        this.frontOnboarding = frontOnboarding;
        this.backOnboarding = backOnboarding;
        this.showHints = showHints;
        this.vibrationEnabled = vibrationEnabled;
        this.config = overlayMessages;
        this.styleRes = styleRes;
        this.showTopIcon = showTopIcon;
        this.showBackButton = showBackButton;

        if (frontOnboarding || backOnboarding) {
            this.onboarding = new ReticleOnboarding(frontOnboarding, backOnboarding);
        } else {
            this.onboarding = null;
        }
    }

    private void applyStateOnUi(ScanState last, ScanState current, String message) {
        // Cancelled first so the previous state's bottom-icon animation does not run on while the
        // new one starts.
        animator.cancel();

        if (current.showProgress) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }

        if (current.showInnerReticle) {
            innerReticle.setVisibility(View.VISIBLE);
        } else {
            innerReticle.setVisibility(View.GONE);
        }

        reticleView.setType(current.style);

        // When leaving a camera-error state, the new state's message transition is first remapped
        // through afterCameraError. A transition that is neither IMMEDIATE nor DELAYED leaves the
        // status text as it is.
        if (last.cameraError) {
            switch (current.animationType.afterCameraError()) {
                case IMMEDIATE:
                    statusMessage.showNow(message);
                    break;
                case DELAYED:
                    statusMessage.showDelayed(message);
                    break;
            }
        } else {
            switch (current.animationType) {
                case IMMEDIATE:
                    statusMessage.showNow(message);
                    break;
                case DELAYED:
                    statusMessage.showDelayed(message);
                    break;
            }
        }

        // Stored so the next state change or stopAnimations can cancel it.
        this.animator = current.animation;
        animator.start(bottomIcon, style);

        innerReticle.setAnimationEnabled(current.showInnerReticle);
        progressView.setAnimationEnabled(current.showProgress);


        // Only the two success states give feedback. Both vibrate and speak an announcement, and
        // only the final success also plays the flash.
        if (current == ScanState.SUCCESS) {
            vibrate();
            rootView.announceForAccessibility(rootView.getContext().getString(StringIds.successAnnouncement));
            successFlash.setVisibility(View.VISIBLE);
            successFlash.start();
        } else if (current == ScanState.SUCCESS_FIRST_SIDE) {
            vibrate();
            rootView.announceForAccessibility(rootView.getContext().getString(StringIds.firstSideSuccessAnnouncement));
        }
    }

    private void initTopIcon(ViewGroup rootView) {
        // Top icon
        topIcon = rootView.findViewById(ViewIds.topIcon);
        // A hidden icon is also set to null, so flash handling and createUxFeedback must cope with
        // a null topIcon.
        if (showTopIcon && topIconAllowed) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
            topIcon = null;
        }
    }

    private void styleHintText(TextView hintText) {
        hintText.setLineSpacing(4, 1);
        hintText.setTextAppearance(hintText.getContext(), style.snackbarTextAppearance);
    }

    private void initSnackbar(ViewGroup rootView) {
        ViewSwitcher hintViewSwitcher = rootView.findViewById(ViewIds.snackbarSwitcher);
        // styleHintText is passed as a callback so each text view the switcher shows gets the
        // snackbar text appearance.
        snackbar = new OverlaySnackbar(hintViewSwitcher, OverlaySnackbar.DEFAULT_TYPE, style.snackbarStyle, this::styleHintText);
    }

    private void styleStatusText(TextView text) {
        text.setLineSpacing(4, 1);
        text.setTextAppearance(text.getContext(), style.statusTextAppearance);
    }

    private void initStatusMessage(ViewGroup rootView) {
        TextSwitcher statusSwitcher = rootView.findViewById(ViewIds.statusSwitcher);
        Drawable background = style.statusBackground;
        // SRC_IN keeps the drawable's shape but paints it in the status color. A null drawable
        // leaves the switcher without a background.
        if (background != null) {
            background.setColorFilter(style.statusBackgroundColor, PorterDuff.Mode.SRC_IN);
        }
        statusSwitcher.setBackground(background);

        statusMessage = new StatusMessage(statusSwitcher, this::styleStatusText);
        statusMessage.setAnimationEnabled(false);
    }

    private static void goBack(Activity activity, View view) {
        activity.onBackPressed();
    }

    private void initBackButton(ViewGroup rootView, Activity activity) {
        ImageView backButton = rootView.findViewById(ViewIds.backButton);
        // The back button needs both flags. With either one off, it is hidden and gets no click
        // handler.
        if (showBackButton && topIconAllowed) {
            backButton.setImageDrawable(style.backButtonIcon);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(view -> goBack(activity, view));
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    private static void showWatermark(ViewGroup rootView) {
        ImageView watermark = rootView.findViewById(ViewIds.watermark);
        // Shown when no license is loaded or the license lacks the right to remove the overlay.
        // Otherwise its visibility is left as the layout sets it.
        if (!RightsManager.isLicenseLoaded() || !RightsManager.hasRight(Right.ALLOW_REMOVE_PRODUCTION_OVERLAY)) {
            watermark.setVisibility(View.VISIBLE);
        }
    }

    private void onOnboardingClick(View view) {
        onboarding.showOnboarding();
        // Hides the overlay's views from accessibility services while onboarding is showing.
        // makeAccessible turns them back on.
        setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void initOnboardingButton(ViewGroup rootView) {
        // The button is set up only for back-side onboarding. With front-only onboarding it stays
        // as the layout left it.
        if (!backOnboarding || onboarding == null) {
            return;
        }
        ImageButton onboardingButton = rootView.findViewById(ViewIds.onboardingButton);
        Drawable onboardingButtonDrawable = style.onboardingButtonIcon;

        // A layered icon gets its background and foreground layers tinted separately by layer id,
        // each only if that layer exists. Any other drawable is used untinted.
        if (onboardingButtonDrawable instanceof LayerDrawable) {
            LayerDrawable layerOnboardingButtonDrawable = (LayerDrawable) onboardingButtonDrawable;

            if (layerOnboardingButtonDrawable.findDrawableByLayerId(ViewIds.onboardingButtonBackground) != null) {
                layerOnboardingButtonDrawable.findDrawableByLayerId(ViewIds.onboardingButtonBackground).setColorFilter(style.onboardingButtonBackgroundColor, PorterDuff.Mode.SRC_IN);
            }
            if (layerOnboardingButtonDrawable.findDrawableByLayerId(ViewIds.onboardingButtonForeground) != null) {
                layerOnboardingButtonDrawable.findDrawableByLayerId(ViewIds.onboardingButtonForeground).setColorFilter(style.onboardingButtonForegroundColor, PorterDuff.Mode.SRC_IN);
            }
            onboardingButton.setImageDrawable(layerOnboardingButtonDrawable);
        } else {
            onboardingButton.setImageDrawable(onboardingButtonDrawable);
        }

        onboardingButton.setVisibility(View.VISIBLE);
        onboardingButton.setOnClickListener(this::onOnboardingClick);
    }

    private void vibrate() {
        if (vibrationEnabled && vibrator != null) {
            // One short pulse of 100 ms at amplitude 50 on the 1–255 scale. onError uses a longer
            // 300 ms pulse at 100.
            vibrator.vibrate(VibrationEffect.createOneShot(100, 50));
        }
    }

    @Override
    public void onTorchChanged(boolean enabled) {

    }

    @Override
    public void onFlashlightStateChanged(boolean hasFlash) {
        // A flash change is handled only with accessibility enabled: it updates the top icon's
        // announcement and description and toggles the snackbar. Otherwise it is ignored.
        if (accessibilityEnabled) {
            if (hasFlash) {
                if (topIcon != null) {
                    topIcon.announceForAccessibility(topIcon.getContext().getString(StringIds.flashOnAnnouncement));
                    topIcon.setContentDescription(topIcon.getContext().getString(StringIds.flashOnDescription));
                }
                snackbar.show();
            } else {
                if (topIcon != null) {
                    topIcon.announceForAccessibility(topIcon.getContext().getString(StringIds.flashOffAnnouncement));
                    topIcon.setContentDescription(topIcon.getContext().getString(StringIds.flashOffDescription));
                }
                snackbar.hide();
            }
        }
    }

    @Override
    public UxFeedback createUxFeedback(RecognizerRunnerView recognizerRunnerView) {
        UxFeedback uxFeedbackView = new UxFeedback();

        // topIcon may be null here when the top icon is hidden.
        uxFeedbackView.setup(topIcon, recognizerRunnerView, style.uxFeedbackStyle, style.uxFeedbackBackground);

        return uxFeedbackView;
    }

    @Override
    public IntroPage getSecondIntroPage() {
        return new IntroPage(
                config.secondIntroTitle,
                config.secondIntroMessage,
                config.introButtonText);
    }

    @Override
    public IntroPage getFirstIntroPage() {
        return new IntroPage(
                config.firstIntroTitle,
                config.firstIntroMessage,
                config.introButtonText);
    }

    @Override
    public ViewGroup createOverlay(Activity activity, RecognizerRunnerView view) {
        // Messages are settled before the views are built, so the supplied config or the defaults
        // exist for every later step.
        initMessages(activity);
        // Must come before any init call below, since each one reads from the style.
        style = new OverlayStyle(activity, styleRes);

        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(Layouts.reticleOverlay, view, false);

        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, vibration is switched
        // off and vibrator stays null, so vibrate does nothing.
        if (activity.checkSelfPermission(Manifest.permission.VIBRATE) == 0) {
            vibrator = (Vibrator) rootView
                    .getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            vibrationEnabled = false;
        }

        // Default text for the not-fully-visible state until setMissingFields sets a specific one.
        this.message = config.mandatoryFieldsMissingMessage;

        // Initialize ReticleView
        reticleView = rootView.findViewById(ViewIds.reticle);
        reticleView.setColors(style.reticleDefaultColor, style.reticleSuccessColor, style.reticleErrorColor);
        reticleView.setDimensions(style.reticleStrokeWidth, style.reticleCornerRadius);

        // Initialize progress view
        progressView = rootView.findViewById(ViewIds.progressView);
        progressView.setup(style.reticleAccentColor);

        bottomIcon = rootView.findViewById(ViewIds.bottomIcon);

        innerReticle = rootView.findViewById(ViewIds.innerReticle);
        innerReticle.setup(style.reticleAccentColor);

        successFlash = rootView.findViewById(ViewIds.successFlash);
        successFlash.setup(style.successFlashColor);

        showWatermark(rootView);
        initStatusMessage(rootView);
        initBackButton(rootView, activity);
        // Runs before onboarding setup, and before any later createUxFeedback call, both of which
        // read the top icon field.
        initTopIcon(rootView);

        initOnboardingButton(rootView);
        initSnackbar(rootView);

        if (frontOnboarding || backOnboarding) {
            if (onboarding != null) {
                onboarding.setup(rootView, (AppCompatActivity) activity, style, config, documentType, this::makeAccessible);
            }
        }

        view.addChildView(rootView, false);

        // Assigned last, so setAccessibilityMode does nothing until the overlay is fully built.
        this.rootView = rootView;
        return rootView;
    }

    private void makeAccessible() {
        setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public IntroPage getThirdIntroPage() {
        return new IntroPage(
                config.thirdIntroTitle,
                config.thirdIntroMessage,
                config.introButtonText);
    }

    @Override
    public OnboardingDialogs getOnboarding() {
        // Returns null when onboarding is off, which matches the null field.
        return frontOnboarding || backOnboarding ? onboarding : null;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        innerReticle.onOrientationChanged();
        progressView.onOrientationChanged();

        if (frontOnboarding || backOnboarding) {
            if (onboarding != null) {
                onboarding.onOrientationChanged();
            }
        }
    }

    /**
     * Retrieves recognizer result state and setUp appropriate UI
     */
    @Override
    public void onRecognitionStatus(RecognitionStatus resultState) {
        // Any status not handled below, including plain sensing, leads to SENSING with the side
        // prompt.
        ScanState screen = ScanState.SENSING;
        // Prompt for the current side. It is the front text until the first side is scanned, then
        // the back-side text, or its alternate variant once alternateText is set.
        String message = cardFlipped ?
                alternateText ? config.alternateBackSideMessage : config.backSideMessage : config.frontSideMessage;
        switch (resultState) {
            case SUCCESS:
            case FALLBACK_SUCCESS:
                // Success keeps the side prompt and only moves to PROCESSING. The final SUCCESS
                // state comes from onScanSuccess.
                screen = ScanState.PROCESSING;
                break;

            case CAMERA_TOO_FAR:
                screen = ScanState.CAMERA_TOO_HIGH;
                message = config.cameraTooHighMessage;
                break;
            case CAMERA_TOO_CLOSE:
            case DOCUMENT_PARTIALLY_VISIBLE:
                screen = ScanState.CAMERA_TOO_CLOSE;
                message = config.cameraTooCloseMessage;
                break;
            case DOCUMENT_TOO_CLOSE_TO_CAMERA_EDGE:
                screen = ScanState.DOCUMENT_TOO_CLOSE_TO_EDGE;
                message = config.tooCloseToEdgeMessage;
                break;
        }

        Pair result = new Pair<>(screen, message);
        // Uses requestState rather than setState, so these frequent status events are filtered by
        // state priority and hold time.
        requestState((ScanState) result.first, (String) result.second);
    }

    /**
     * Initializes successful state and return time needed for
     * success animation to complete.
     */
    @Override
    public long onScanSuccess() {
        // A repeated success call returns 0 so the caller does not wait for the animation again.
        if (state == ScanState.SUCCESS) {
            return 0;
        }

        String msg = "";
        setState(ScanState.SUCCESS, msg);
        // The caller waits this long, 750 ms, for the success animation.
        return ScanState.SUCCESS.durationMs;
    }

    @Override
    public void setDocumentType(DocumentType type) {
        this.documentType = type;
    }

    @Override
    public void onScanningStarted() {
        // Resets the side so status prompts use the front-side text again.
        cardFlipped = false;
        setState(ScanState.SENSING_START, config.frontSideMessage);
        // A zero delay still posts after the SENSING_START update queued by setState.
        // SENSING_START therefore shows with its immediate message first, and SENSING follows.
        setStateDelayed(ScanState.SENSING, config.frontSideMessage, 0);
    }

    @Override
    public void onCardFlipped() {
        String message = config.backSideMessage;
        if (alternateText) {
            message = config.alternateBackSideMessage;
        }

        // Bypasses requestState. The post-flip state first shows with blank text, then the same
        // state is set again with the back prompt 350 ms later.
        setState(ScanState.AFTER_CARD_FLIP, "");
        setStateDelayed(ScanState.AFTER_CARD_FLIP, message, 350);
    }

    @Override
    public void showAlternateBackSideMessage() {
        alternateText = true;
        setState(ScanState.SENSING, config.alternateBackSideMessage);
    }

    @Override
    public void setAlternateText(boolean alternateText) {
        this.alternateText = alternateText;
    }

    @Override
    public void onFirstSideScanned() {
        // Set before the guard, so the back prompt applies even on a repeated call.
        cardFlipped = true;
        // If we're already in first side success or flip card state
        if (state == ScanState.FLIP_CARD || state == ScanState.SUCCESS_FIRST_SIDE) return;

        // Otherwise this is a first side success state
        setState(ScanState.SUCCESS_FIRST_SIDE, "");

        String message = config.flipCardMessage;
        // The flip prompt follows after the 850 ms first-side success state. Both changes are
        // queued on the handler in this order.
        setStateDelayed(ScanState.FLIP_CARD, message, ScanState.SUCCESS_FIRST_SIDE.durationMs);
    }

    @Override
    public void onError() {
        if (vibrationEnabled && vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, 100));
        }

        // setState runs only when not already in the dialog state, so repeated errors do not
        // restart it, though each one still vibrates.
        if (state != ScanState.ERROR_DIALOG) {
            setState(ScanState.ERROR_DIALOG, "");
        }
    }

    /**
     * Builds the message shown when mandatory fields are missing from the names of
     * one or two missing fields.
     *
     * @param errorMessage string resources with names of the missing fields
     */
    @Override
    public void setMissingFields(int[] errorMessage, Activity activity) {
        // A missing activity or array, or hints switched off, fall back to the generic
        // mandatory-fields message.
        if (activity == null || errorMessage == null || !showHints) {
            this.message = config.mandatoryFieldsMissingMessage;
            return;
        }

        // One id gives the single-field format with that field's name, and two ids give the
        // two-field format. An empty array or three or more ids give an empty message.
        if (errorMessage.length == 1) {
            this.message = activity.getString(StringIds.missingFieldFormat, activity.getString(errorMessage[0]));
        } else if (errorMessage.length == 2) {
            this.message = activity.getString(StringIds.missingTwoFieldsFormat, activity.getString(errorMessage[0]), activity.getString(errorMessage[1]));
        } else {
            this.message = "";
        }
    }

    /**
     * Initializes messages to default values if none are set and applies
     * the instructions for the current document type.
     *
     * @param activity activity for setting string resources
     */
    protected final void initMessages(final Activity activity) {
        // A supplied message set is kept, and defaults fill in only when none was passed.
        if (config == null) {
            // initialize messages to their default values
            config = OverlayMessages.createDefault(activity);
        }

        // For Barcode, Mrz and PhotoId, config is replaced by one built with only that type's scan
        // instructions set. Other types, or a null type, keep the current config.
        if (documentType != null) {
            switch (documentType) {
                case Barcode:
                    config = new OverlayMessages.Builder(activity)
                            .setScanInstructions(activity.getString(StringIds.barcodeInstructions))
                            .build();
                    break;
                case Mrz:
                    config = new OverlayMessages.Builder(activity)
                            .setScanInstructions(activity.getString(StringIds.mrzInstructions))
                            .build();
                    break;
                case PhotoId:
                    config = new OverlayMessages.Builder(activity)
                            .setScanInstructions(activity.getString(StringIds.photoIdInstructions))
                            .build();
                    break;
                default:
                    break;
            }
        }
    }

    private void setStateNow(final ScanState state, final String message) {
        setState(state, message);
    }

    private void setStateDelayed(final ScanState state, final String message, final long delayMs) {
        // Runs later on the main thread through setState, so the time and previous state are
        // recorded when it fires, not when it is scheduled. stopAnimations drops it if it is still
        // pending.
        handler.postDelayed(() -> setStateNow(state, message), delayMs);
    }

    public void setState(ScanState state, String message) {
        // Timestamp and state update immediately. The UI update is posted with the previous state
        // captured, so applyStateOnUi can tell which state it is leaving.
        lastChangeTime = System.currentTimeMillis();
        final ScanState lastState = this.state;
        this.state = state;
        handler.post(() -> applyStateOnUi(lastState, state, message));
    }

    /**
     * Requests change of screen state. Change of the state to be more prioritized is done
     * instantly, while change of the state to be less prioritized is done only if screen
     * for current state was visible long enough.
     *
     * @param state state to apply.
     */
    public void requestState(ScanState state, String message) {
        // Repeating the current state refreshes the hold timer and so extends it. The exception is
        // DOCUMENT_NOT_FULLY_VISIBLE, whose 3000 ms hold keeps running from when it was entered.
        if (this.state == state) {
            if (this.state != ScanState.DOCUMENT_NOT_FULLY_VISIBLE) {
                this.lastChangeTime = System.currentTimeMillis();
            }
            return;
        }

        // ERROR_DIALOG always wins, as do leaving SUCCESS, going from a camera error to
        // PROCESSING, and going from PROCESSING to a document error. Otherwise a change applies
        // only after the current state's durationMs has passed. Example: CAMERA_TOO_HIGH (1000 ms)
        // is entered at time t; a BLUR_DETECTED request at t+400 is dropped, and one at t+1000 is
        // applied. SENSING has a 0 ms hold, so it yields at once.
        if (state == ScanState.ERROR_DIALOG ||
                this.state == ScanState.SUCCESS ||
                (this.state.cameraError && state == ScanState.PROCESSING) ||
                (this.state == ScanState.PROCESSING && state.documentError) ||
                (System.currentTimeMillis() - lastChangeTime >= this.state.durationMs)) {

            // Only error states vibrate here, and the accepted change then goes through setState.
            if (state.cameraError || state.documentError) {
                vibrate();
            }
            // setView state
            setState(state, message);
        }
    }

    @Override
    public IntroPage getFourthIntroPage() {
        return new IntroPage(
                config.fourthIntroTitle,
                config.fourthIntroMessage,
                config.introButtonText);
    }

    /**
     * Stops animations and drops pending state changes.
     */
    @Override
    public void stopAnimations() {
        successFlash.stop();
        animator.cancel();
        reticleView.clearAnimation();
        innerReticle.setAnimationEnabled(false);
        progressView.setAnimationEnabled(false);
        // Clears every pending post on the handler, both delayed state changes and queued UI
        // updates. The state field keeps whatever setState last stored.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests the processing state.
     */
    @Override
    public void onProcessing() {
        String message = "";
        // Because it goes through requestState, a camera-error state yields to PROCESSING at once,
        // while a document error still holds for its duration.
        requestState(ScanState.PROCESSING, message);
    }

    @Override
    public void onDocumentIssue(ScanOverlay.DocumentIssue type) {
        switch (type) {
            case BLUR_DETECTED:
                requestState(ScanState.BLUR_DETECTED, config.blurMessage);
                break;
            case GLARE_DETECTED:
                requestState(ScanState.GLARE_DETECTED, config.glareMessage);
                break;
            case SCANNING_WRONG_SIDE:
                requestState(ScanState.SCANNING_WRONG_SIDE, config.wrongSideMessage);
                break;
            case FACE_PHOTO_NOT_FULLY_VISIBLE:
                // Control falls through and also requests DOCUMENT_NOT_FULLY_VISIBLE. If the first
                // request was applied, the second is dropped, because FACE_PHOTO_NOT_FULLY_VISIBLE
                // has just started its 1500 ms hold.
                requestState(ScanState.FACE_PHOTO_NOT_FULLY_VISIBLE, config.facePhotoNotVisibleMessage);
                // falls through
            case MANDATORY_FIELD_MISSING:
                // Uses the text set by setMissingFields rather than a config message.
                requestState(ScanState.DOCUMENT_NOT_FULLY_VISIBLE, message);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDocumentTypeScan(boolean documentTypeScan) {

    }

    /**
     * Applies the same accessibility importance to the overlay's main views. Null entries, such as
     * a hidden top icon, are skipped.
     */
    private void setAccessibilityMode(int mode) {
        if (rootView != null) {
            View onboardingHint = rootView.findViewById(ViewIds.backButton);
            View onboardingButton = rootView.findViewById(ViewIds.onboardingButton);
            // Only the status text the switcher currently shows is changed.
            View statusMsg = ((TextSwitcher) rootView.findViewById(ViewIds.statusSwitcher)).getCurrentView();

            View[] toChange = new View[]{onboardingHint, topIcon, onboardingButton, reticleView,
                    topIcon, bottomIcon, innerReticle, successFlash, progressView, statusMsg};

            for (View view : toChange) {
                if (view != null) {
                    view.setImportantForAccessibility(mode);
                }
            }
        }
    }
}
