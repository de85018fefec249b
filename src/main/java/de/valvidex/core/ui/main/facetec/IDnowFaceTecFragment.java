/*
 * Shows an instruction screen before a face liveness scan and, when opened for one of two session
 * states, initializes the FaceTec SDK and registers three look-and-feel customizations with it.
 * Callers open it through showMe, which packs a screen type and a SessionState into the fragment
 * arguments. onCreateView builds and positions the views, then onViewCreated reads those
 * arguments, starts the SDK setup, fills in the instruction text and animation, and subscribes to
 * network changes through the host activity. Button taps and network events go to the activity via
 * IDnowActivityCallback, which is captured in onAttach and released in onDestroy, and the continue
 * button follows the reported connectivity.
 */
package de.valvidex.core.ui.main.facetec;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facetec.sdk.FaceTecAuditTrailImagesToReturn;
import com.facetec.sdk.FaceTecAuditTrailType;
import com.facetec.sdk.FaceTecCancelButtonCustomization;
import com.facetec.sdk.FaceTecCustomization;
import com.facetec.sdk.FaceTecSDK;
import com.facetec.sdk.FaceTecVocalGuidanceCustomization;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.facetec.FaceTecConstants;
import de.valvidex.core.domain.network.OnNetworkChanged;
import de.valvidex.core.store.FontLoader;
import de.valvidex.core.domain.storage.IDnowStyle;
import de.valvidex.core.domain.storage.IDnowStyle.IDnowColor;
import de.valvidex.core.presentation.base.IDnowBaseActivity;
import de.valvidex.core.presentation.base.IDnowFragmentManager;
import de.valvidex.core.presentation.views.IDnowPrimaryButton;
import de.valvidex.core.presentation.feature.IDnowActivityCallback;
import de.valvidex.core.ui.views.IDnowFaceTecOverlay;
import de.valvidex.core.util.EventTracker;
import de.valvidex.core.domain.storage.IDnowCustomerConfig;
import de.valvidex.core.util.IDnowCommonUtils;
import de.valvidex.core.domain.storage.IDnowTextData;
import de.valvidex.core.util.LottieAnimationUtils;
import de.valvidex.render.ColorRes;
import de.valvidex.render.DrawableRes;
import de.valvidex.render.LayoutIds;
import de.valvidex.render.AnimationResources;
import de.valvidex.render.ViewIds;
import de.valvidex.render.RenderStrings;

/**
 * Implements OnClickListener for its own close and continue views, and OnNetworkChanged so the
 * host activity can push connectivity changes to it.
 */
public class IDnowFaceTecFragment extends Fragment implements View.OnClickListener, OnNetworkChanged {

    /**
     * Host activity cast to the callback interface in onAttach; it stays null when the host
     * doesn't implement it, and every forwarding call below then does nothing because of its null
     * checks.
     */
    private IDnowActivityCallback activityCallback;
    /**
     * Overlay that supplies the face area used to place the instruction animation; like the other
     * view fields it is set in initView and cleared in onDestroyView.
     */
    private IDnowFaceTecOverlay facTecOverlay;
    private IDnowPrimaryButton continueButton;
    private TextView facTecMessage;
    private TextView popupMessage;
    private LottieAnimationView faceInstruction;
    private ConstraintLayout rootLayout;
    /**
     * Screen variant from the "fragment_type" argument; it stays 0 when no arguments are given.
     * Only type 0 gets instruction text and a continue button that does anything.
     */
    private int fragmentType;

    /**
     * State the screen was opened for, read from "session_state"; when it is null both the SDK
     * setup and the instruction text are skipped.
     */
    private SessionState sessionState;

    /**
     * Looks up the added instance through IDnowFragmentManager and casts it; a null lookup result
     * passes through the cast as null.
     */
    public static IDnowFaceTecFragment findMe(IDnowBaseActivity activity) {
        return (IDnowFaceTecFragment) IDnowFragmentManager.findFragment(activity, IDnowFaceTecFragment.class);
    }

    /**
     * Hiding is delegated to IDnowFragmentManager, keyed by this class.
     */
    public static void hideMe(IDnowBaseActivity activity) {
        IDnowFragmentManager.hideFragment(activity, IDnowFaceTecFragment.class);
    }

    /**
     * Opens the screen with a screen type and a session state; onViewCreated decides from these
     * two values what the screen shows and whether the SDK is set up.
     */
    public static void showMe(IDnowBaseActivity activity, int type, SessionState sessionState) {
        // The argument keys written here must match the ones read back in onViewCreated; renaming
        // one side leaves fragmentType at 0 and sessionState null without any error.
        Bundle args = new Bundle();
        args.putInt("fragment_type", type);
        // SessionState goes in as a Serializable, which is how a Bundle can carry an enum value.
        args.putSerializable("session_state", sessionState);

        IDnowFragmentManager.showFragment(
                activity,
                IDnowFaceTecFragment.class,
                args, true
        );
    }

    /**
     * Asks the overlay for the face area on a screen of the given pixel size and returns whatever
     * it gives, which the caller treats as possibly null.
     */
    private RectF getFaceRect() {
        // Uses the system Resources' display metrics instead of the fragment's context; for
        // example a 1080 by 2340 px display is passed on as 1080f and 2340f.
        final float deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        final float deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        return facTecOverlay.getFaceRect(deviceWidth, deviceHeight);
    }

    /**
     * Binds the views of the inflated layout, places the face animation over the overlay's face
     * area, narrows the content on shorter screens and wires the two click targets. It runs inside
     * onCreateView, before onViewCreated reads the arguments, so nothing here may depend on
     * fragmentType or sessionState.
     */
    private void initView(View view) {
        facTecMessage = view.findViewById(ViewIds.tv_text_message);
        continueButton = view.findViewById(ViewIds.idnow_c_button);
        popupMessage = view.findViewById(ViewIds.tv_selfie_popup_message);
        rootLayout = view.findViewById(ViewIds.idnow_facetec_root_container);
        // The close control is a Lottie view, not a plain button; it is kept local because after
        // setup only its click listener needs it.
        LottieAnimationView closeButton = view.findViewById(ViewIds.iv_close);
        // Loads the close animation from the given asset name and resource, then recolors its
        // "disabledState" layer to the style's white.
        LottieAnimationUtils.setAnimation(closeButton, "animation_close.json", AnimationResources.animation_close);
        LottieAnimationUtils.setLayerColor(closeButton, "disabledState", IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE));
        // The label comes from the localized text store so screen readers can announce the close
        // control.
        closeButton.setContentDescription(IDnowTextData.getTextFromKey("idnow.platform.label.close"));
        faceInstruction = view.findViewById(ViewIds.iv_face_instruction);
        facTecOverlay = view.findViewById(ViewIds.facTecOverlay);

        // Computed from the full display size, since the overlay has not been laid out yet when
        // this runs from onCreateView.
        final RectF faceRect = getFaceRect();
        if (faceRect != null) {
            final int facTecY = (int) faceRect.top;
            ConstraintLayout.LayoutParams facTecLayoutParams =
                    (ConstraintLayout.LayoutParams) faceInstruction.getLayoutParams();
            // Only a positive top edge moves the animation; a rect at or above the screen top
            // keeps the layout's own margins. Example: top 300 px and height 400 px, with 20 dp
            // and 35 dp converting to 40 px and 70 px at density 2, give a top margin of 340 px
            // and a height of 470 px.
            if (facTecY > 0) {
                facTecLayoutParams.topMargin = facTecY + IDnowCommonUtils.dpToPx(requireContext(), 20);
                facTecLayoutParams.height = (int) faceRect.height() + IDnowCommonUtils.dpToPx(requireContext(), 35);
                faceInstruction.setLayoutParams(facTecLayoutParams);
            }
        }

        // Adjust the layout for screens with a low aspect ratio
        if (IDnowCommonUtils.getScreenAspectRatio(getActivity()) < 1.8){
            // Copies the root's current constraints, changes only the percent width of
            // facetec_content to 90 percent and writes them back, so all other constraints stay as
            // inflated. For example a ratio of 1.78 takes this branch and one of 2.17 does not.
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.constrainPercentWidth(ViewIds.facetec_content,  0.9f);
            set.applyTo(rootLayout);
        }

        // Both listeners point to onClick, which tells the two views apart by id.
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Fonts are chosen by style name, the same "medium" and "regular" names that FontLoader is
        // given for the SDK customization.
        IDnowCommonUtils.setFont(getContext(), facTecMessage, "medium");
        IDnowCommonUtils.setFont(getContext(), popupMessage, "regular");
    }

    /**
     * Fills in the instruction content only for screen type 0 with a known state; every other
     * combination keeps the layout's default text and animation.
     */
    private void updateData() {
        if (fragmentType == 0 && sessionState != null) {
            handleInstructionDataByState(sessionState);
        }
    }

    /**
     * FACETEC_LIVENESS and SHOW_FACETEC_INSTRUCTION both get the same message, button label and
     * selfie animation; any other state hits default and changes nothing, so faceInstruction keeps
     * the visibility set in the layout.
     */
    private void handleInstructionDataByState(SessionState sessionState) {
        switch (sessionState) {
            case FACETEC_LIVENESS:
            case SHOW_FACETEC_INSTRUCTION:
                facTecMessage.setText(IDnowTextData.getTextFromKey("idnow.platform.facetec.instruction.message"));
                continueButton.setText(IDnowTextData.getTextFromKey("idnow.platform.facetec.instruction.startButton"));
                LottieAnimationUtils.setAnimation(faceInstruction, "animation_selfie.json", AnimationResources.animation_selfie);
                faceInstruction.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Starts SDK initialization, sets the audit trail options, then builds and registers three
     * full FaceTecCustomization objects: normal, low light and dynamic dimming. Each object is
     * built from scratch, so a styling change has to be made in all three blocks. They differ only
     * in the foreground color, the feedback banner colors and the result animation foreground, as
     * noted at each block.
     */
    private void initializeFaceTecSdk() {
        initFacetec();
        // Audit trail images are requested at full resolution, up to six of them, as the enum
        // values name.
        FaceTecSDK.setAuditTrailType(FaceTecAuditTrailType.FULL_RESOLUTION);
        FaceTecSDK.setMaxAuditTrailImages(FaceTecAuditTrailImagesToReturn.UP_TO_SIX);
        // requireActivity throws IllegalStateException when the fragment is not attached; this
        // method is only called from onViewCreated, where it is attached.
        FragmentActivity activity = requireActivity();
        // normal customization
        FaceTecVocalGuidanceCustomization vocalGuidanceCustomization = new FaceTecVocalGuidanceCustomization();
        // Vocal guidance is turned off, and the same setting is repeated in the other two
        // customizations.
        vocalGuidanceCustomization.mode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE;
        FaceTecCustomization customization = new FaceTecCustomization();
        customization.vocalGuidanceCustomization = vocalGuidanceCustomization;

        // fonts
        Typeface regularFont = FontLoader.getTypeface(activity, "regular");
        Typeface mediumFont = FontLoader.getTypeface(activity, "medium");
        Typeface boldFont = FontLoader.getTypeface(activity, "bold");

        // The two base colors come from app color resources, while button, progress and success
        // colors come from IDnowStyle and the button corner radius from IDnowCustomerConfig.
        int backgroundColorRes = ColorRes.facetec_background;
        int foregroundColorRes = ColorRes.facetec_foreground;
        int backgroundColor = ContextCompat.getColor(activity, backgroundColorRes);
        int foregroundColor = ContextCompat.getColor(activity, foregroundColorRes);

        // Overlay
        customization.getOverlayCustomization().backgroundColor = backgroundColor;
        // No branding image is shown, and resource id 0 is passed for it.
        customization.getOverlayCustomization().showBrandingImage = false;
        customization.getOverlayCustomization().brandingImage = 0;

        // Guidance
        customization.getGuidanceCustomization().backgroundColors = backgroundColor;
        customization.getGuidanceCustomization().foregroundColor = foregroundColor;
        customization.getGuidanceCustomization().buttonTextNormalColor = IDnowStyle.getColor(IDnowColor.PRIMARY_BUTTON_TEXT);
        customization.getGuidanceCustomization().buttonBackgroundNormalColor = IDnowStyle.getColor(IDnowColor.PRIMARY_BUTTON);
        customization.getGuidanceCustomization().buttonTextHighlightColor = IDnowStyle.getColor(IDnowColor.PRIMARY_BUTTON_TEXT);
        customization.getGuidanceCustomization().buttonBackgroundHighlightColor = IDnowStyle.getColor(IDnowColor.PRIMARY_BUTTON_PRESSED);
        customization.getGuidanceCustomization().buttonTextDisabledColor = IDnowStyle.getColor(IDnowColor.PRIMARY_BUTTON_TEXT);
        customization.getGuidanceCustomization().buttonBackgroundDisabledColor = IDnowStyle.getColor(IDnowColor.BUTTON_DISABLED);
        // A color of 0 is fully transparent in Android's ARGB ints, so together with width 0 the
        // guidance buttons get no visible border.
        customization.getGuidanceCustomization().buttonBorderColor = 0;
        customization.getGuidanceCustomization().buttonBorderWidth = 0;
        customization.getGuidanceCustomization().buttonCornerRadius = IDnowCustomerConfig.getInstance().borderButtonRadius;
        // Transparent fill inside the oval on the ready screen, again color 0.
        customization.getGuidanceCustomization().readyScreenOvalFillColor = 0;
        customization.getGuidanceCustomization().readyScreenTextBackgroundColor = foregroundColor;
        customization.getGuidanceCustomization().readyScreenTextBackgroundCornerRadius = 5;
        customization.getGuidanceCustomization().retryScreenImageBorderColor = 0;
        customization.getGuidanceCustomization().retryScreenImageBorderWidth = 2;
        customization.getGuidanceCustomization().retryScreenImageCornerRadius = 10;
        customization.getGuidanceCustomization().retryScreenOvalStrokeColor = foregroundColor;
        customization.getGuidanceCustomization().retryScreenSlideshowInterval = 2000;
        customization.getGuidanceCustomization().enableRetryScreenSlideshowShuffle = true;
        // Font roles: regular for body and subtext, medium for the ready screen header, bold for
        // buttons and the retry header; the other two modes repeat this.
        customization.getGuidanceCustomization().headerFont = regularFont;
        customization.getGuidanceCustomization().subtextFont = regularFont;
        customization.getGuidanceCustomization().buttonFont = boldFont;
        customization.getGuidanceCustomization().readyScreenHeaderFont = mediumFont;
        customization.getGuidanceCustomization().readyScreenSubtextFont = regularFont;
        customization.getGuidanceCustomization().retryScreenHeaderFont = boldFont;
        customization.getGuidanceCustomization().retryScreenSubtextFont = regularFont;

        // ResultScreen
        customization.getResultScreenCustomization().backgroundColors = backgroundColor;
        customization.getResultScreenCustomization().foregroundColor = foregroundColor;
        customization.getResultScreenCustomization().activityIndicatorColor = foregroundColor;
        customization.getResultScreenCustomization().customActivityIndicatorRotationInterval = 800;
        // Success color behind a white foreground; the low light block uses black as the
        // foreground instead.
        customization.getResultScreenCustomization().resultAnimationBackgroundColor = IDnowStyle.getColor(IDnowColor.SUCCESS_COLOR);
        customization.getResultScreenCustomization().resultAnimationForegroundColor = IDnowStyle.getColor(IDnowColor.WHITE);
        customization.getResultScreenCustomization().showUploadProgressBar = true;
        // Track color comes from a color resource and the fill from the style's primary color; the
        // same pair is used in all three modes.
        customization.getResultScreenCustomization().uploadProgressTrackColor = ContextCompat.getColor(activity, ColorRes.facetec_upload_progress_track);
        customization.getResultScreenCustomization().uploadProgressFillColor = IDnowStyle.getColor(IDnowColor.PRIMARY);
        customization.getResultScreenCustomization().messageFont = regularFont;

        // FeedbackCustomization
        customization.getFeedbackCustomization().backgroundColors = ContextCompat.getColor(activity, ColorRes.facetec_feedback_background);
        customization.getFeedbackCustomization().textColor = foregroundColor;
        customization.getFeedbackCustomization().cornerRadius = 5;
        customization.getFeedbackCustomization().elevation = 10;
        customization.getFeedbackCustomization().textFont = regularFont;

        // FrameCustomization
        customization.getFrameCustomization().backgroundColor = backgroundColor;
        // The frame is filled with the background color and has no border, rounding or elevation.
        customization.getFrameCustomization().borderColor = 0;
        customization.getFrameCustomization().borderWidth = 0;
        customization.getFrameCustomization().cornerRadius = 0;
        customization.getFrameCustomization().elevation = 0;

        // OvalCustomization
        customization.getOvalCustomization().strokeColor = foregroundColor;
        customization.getOvalCustomization().progressColor1 = IDnowStyle.getColor(IDnowColor.PRIMARY);
        customization.getOvalCustomization().progressColor2 = IDnowStyle.getColor(IDnowColor.PRIMARY);

        // CancelButtonCustomization
        customization.getCancelButtonCustomization().customImage = DrawableRes.ic_facetec_cancel;
        customization.getCancelButtonCustomization().setLocation(FaceTecCancelButtonCustomization.ButtonLocation.CUSTOM);
        customization.getCancelButtonCustomization().setCustomLocation(new Rect(12, 12, 28, 28));

        // APPLY
        FaceTecSDK.setCustomization(customization);

        // LOW LIGHT MODE
        FaceTecVocalGuidanceCustomization vocalGuidanceCustomization_lowLightMode = new FaceTecVocalGuidanceCustomization();
        // Low light customization: the same structure as above, with its own vocal guidance
        // instance.
        vocalGuidanceCustomization_lowLightMode.mode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE;
        FaceTecCustomization customization_lowLightMode = new FaceTecCustomization();
        customization_lowLightMode.vocalGuidanceCustomization = vocalGuidanceCustomization_lowLightMode;

        // Background stays facetec_background, but the foreground switches to
        // facetec_foreground_low_light, and every later use of foregroundColor in this block takes
        // that value.
        backgroundColor = ContextCompat.getColor(activity, ColorRes.facetec_background);
        foregroundColor = ContextCompat.getColor(activity, ColorRes.facetec_foreground_low_light);

        // Overlay
        customization_lowLightMode.getOverlayCustomization().backgroundColor = backgroundColor;
        customization_lowLightMode.getOverlayCustomization().showBrandingImage = false;
        customization_lowLightMode.getOverlayCustomization().brandingImage = 0;

        // Guidance
        customization_lowLightMode.getGuidanceCustomization().backgroundColors = backgroundColor;
        customization_lowLightMode.getGuidanceCustomization().foregroundColor = foregroundColor;
        customization_lowLightMode.getGuidanceCustomization().buttonTextNormalColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT);
        customization_lowLightMode.getGuidanceCustomization().buttonBackgroundNormalColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON);
        customization_lowLightMode.getGuidanceCustomization().buttonTextHighlightColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT);
        customization_lowLightMode.getGuidanceCustomization().buttonBackgroundHighlightColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_PRESSED);
        customization_lowLightMode.getGuidanceCustomization().buttonTextDisabledColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT);
        customization_lowLightMode.getGuidanceCustomization().buttonBackgroundDisabledColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.BUTTON_DISABLED);
        customization_lowLightMode.getGuidanceCustomization().buttonBorderColor = 0;
        customization_lowLightMode.getGuidanceCustomization().buttonBorderWidth = 0;
        customization_lowLightMode.getGuidanceCustomization().buttonCornerRadius = IDnowCustomerConfig.getInstance().borderButtonRadius;
        customization_lowLightMode.getGuidanceCustomization().readyScreenOvalFillColor = 0;
        customization_lowLightMode.getGuidanceCustomization().readyScreenTextBackgroundColor = foregroundColor;
        customization_lowLightMode.getGuidanceCustomization().readyScreenTextBackgroundCornerRadius = 5;
        customization_lowLightMode.getGuidanceCustomization().retryScreenImageBorderColor = 0;
        customization_lowLightMode.getGuidanceCustomization().retryScreenImageBorderWidth = 2;
        customization_lowLightMode.getGuidanceCustomization().retryScreenImageCornerRadius = 10;
        customization_lowLightMode.getGuidanceCustomization().retryScreenOvalStrokeColor = foregroundColor;
        customization_lowLightMode.getGuidanceCustomization().retryScreenSlideshowInterval = 2000;
        customization_lowLightMode.getGuidanceCustomization().enableRetryScreenSlideshowShuffle = true;
        customization_lowLightMode.getGuidanceCustomization().headerFont = regularFont;
        customization_lowLightMode.getGuidanceCustomization().subtextFont = regularFont;
        customization_lowLightMode.getGuidanceCustomization().buttonFont = boldFont;
        customization_lowLightMode.getGuidanceCustomization().readyScreenHeaderFont = mediumFont;
        customization_lowLightMode.getGuidanceCustomization().readyScreenSubtextFont = regularFont;
        customization_lowLightMode.getGuidanceCustomization().retryScreenHeaderFont = boldFont;
        customization_lowLightMode.getGuidanceCustomization().retryScreenSubtextFont = regularFont;

        // ResultScreen
        customization_lowLightMode.getResultScreenCustomization().backgroundColors = backgroundColor;
        customization_lowLightMode.getResultScreenCustomization().foregroundColor = foregroundColor;
        customization_lowLightMode.getResultScreenCustomization().activityIndicatorColor = foregroundColor;
        customization_lowLightMode.getResultScreenCustomization().customActivityIndicatorRotationInterval = 800;
        customization_lowLightMode.getResultScreenCustomization().resultAnimationBackgroundColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.SUCCESS_COLOR);
        // Black instead of white as the result animation foreground, in this mode only.
        customization_lowLightMode.getResultScreenCustomization().resultAnimationForegroundColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.BLACK);
        customization_lowLightMode.getResultScreenCustomization().showUploadProgressBar = true;
        customization_lowLightMode.getResultScreenCustomization().uploadProgressTrackColor = ContextCompat.getColor(activity, ColorRes.facetec_upload_progress_track);
        customization_lowLightMode.getResultScreenCustomization().uploadProgressFillColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY);
        customization_lowLightMode.getResultScreenCustomization().messageFont = regularFont;

        // FeedbackCustomization
        customization_lowLightMode.getFeedbackCustomization().backgroundColors = ContextCompat.getColor(activity, ColorRes.facetec_feedback_background_alt);
        customization_lowLightMode.getFeedbackCustomization().textColor = ContextCompat.getColor(activity, ColorRes.facetec_foreground);
        customization_lowLightMode.getFeedbackCustomization().cornerRadius = 5;
        customization_lowLightMode.getFeedbackCustomization().elevation = 10;
        customization_lowLightMode.getFeedbackCustomization().textFont = regularFont;

        // FrameCustomization
        customization_lowLightMode.getFrameCustomization().backgroundColor = backgroundColor;
        customization_lowLightMode.getFrameCustomization().borderColor = 0;
        customization_lowLightMode.getFrameCustomization().borderWidth = 0;
        customization_lowLightMode.getFrameCustomization().cornerRadius = 0;
        customization_lowLightMode.getFrameCustomization().elevation = 0;

        // OvalCustomization
        customization_lowLightMode.getOvalCustomization().strokeColor = foregroundColor;
        customization_lowLightMode.getOvalCustomization().progressColor1 = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY);
        customization_lowLightMode.getOvalCustomization().progressColor2 = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY);

        customization_lowLightMode.getCancelButtonCustomization().customImage = DrawableRes.ic_facetec_cancel;
        customization_lowLightMode.getCancelButtonCustomization().setLocation(FaceTecCancelButtonCustomization.ButtonLocation.CUSTOM);
        customization_lowLightMode.getCancelButtonCustomization().setCustomLocation(new Rect(12, 12, 28, 28));

        // Apply
        FaceTecSDK.setLowLightCustomization(customization_lowLightMode);

        // DYNAMIC DIMMING MODE
        FaceTecVocalGuidanceCustomization vocalGuidanceCustomization_dynamicMode = new FaceTecVocalGuidanceCustomization();
        // Dynamic dimming customization, the third copy of the same structure.
        vocalGuidanceCustomization_dynamicMode.mode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE;
        FaceTecCustomization customization_dynamicMode = new FaceTecCustomization();
        customization_dynamicMode.vocalGuidanceCustomization = vocalGuidanceCustomization_dynamicMode;

        // Both colors are reset to the normal mode resources; without this the block would inherit
        // the low light foreground assigned above.
        backgroundColor = ContextCompat.getColor(activity, ColorRes.facetec_background);
        foregroundColor = ContextCompat.getColor(activity, ColorRes.facetec_foreground);

        // Overlay
        customization_dynamicMode.getOverlayCustomization().backgroundColor = backgroundColor;
        customization_dynamicMode.getOverlayCustomization().showBrandingImage = false;
        customization_dynamicMode.getOverlayCustomization().brandingImage = 0;

        // Guidance
        customization_dynamicMode.getGuidanceCustomization().backgroundColors = backgroundColor;
        customization_dynamicMode.getGuidanceCustomization().foregroundColor = foregroundColor;
        customization_dynamicMode.getGuidanceCustomization().buttonTextNormalColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT);
        customization_dynamicMode.getGuidanceCustomization().buttonBackgroundNormalColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON);
        customization_dynamicMode.getGuidanceCustomization().buttonTextHighlightColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT);
        customization_dynamicMode.getGuidanceCustomization().buttonBackgroundHighlightColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_PRESSED);
        customization_dynamicMode.getGuidanceCustomization().buttonTextDisabledColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON_TEXT);
        customization_dynamicMode.getGuidanceCustomization().buttonBackgroundDisabledColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.BUTTON_DISABLED);
        customization_dynamicMode.getGuidanceCustomization().buttonBorderColor = 0;
        customization_dynamicMode.getGuidanceCustomization().buttonBorderWidth = 0;
        customization_dynamicMode.getGuidanceCustomization().buttonCornerRadius = IDnowCustomerConfig.getInstance().borderButtonRadius;
        customization_dynamicMode.getGuidanceCustomization().readyScreenOvalFillColor = 0;
        customization_dynamicMode.getGuidanceCustomization().readyScreenTextBackgroundColor = foregroundColor;
        customization_dynamicMode.getGuidanceCustomization().readyScreenTextBackgroundCornerRadius = 5;
        customization_dynamicMode.getGuidanceCustomization().retryScreenImageBorderColor = 0;
        customization_dynamicMode.getGuidanceCustomization().retryScreenImageBorderWidth = 2;
        customization_dynamicMode.getGuidanceCustomization().retryScreenImageCornerRadius = 10;
        customization_dynamicMode.getGuidanceCustomization().retryScreenOvalStrokeColor = foregroundColor;
        customization_dynamicMode.getGuidanceCustomization().retryScreenSlideshowInterval = 2000;
        customization_dynamicMode.getGuidanceCustomization().enableRetryScreenSlideshowShuffle = true;
        customization_dynamicMode.getGuidanceCustomization().headerFont = regularFont;
        customization_dynamicMode.getGuidanceCustomization().subtextFont = regularFont;
        customization_dynamicMode.getGuidanceCustomization().buttonFont = boldFont;
        customization_dynamicMode.getGuidanceCustomization().readyScreenHeaderFont = mediumFont;
        customization_dynamicMode.getGuidanceCustomization().readyScreenSubtextFont = regularFont;
        customization_dynamicMode.getGuidanceCustomization().retryScreenHeaderFont = boldFont;
        customization_dynamicMode.getGuidanceCustomization().retryScreenSubtextFont = regularFont;

        // ResultScreen
        customization_dynamicMode.getResultScreenCustomization().backgroundColors = backgroundColor;
        customization_dynamicMode.getResultScreenCustomization().foregroundColor = foregroundColor;
        customization_dynamicMode.getResultScreenCustomization().activityIndicatorColor = foregroundColor;
        customization_dynamicMode.getResultScreenCustomization().customActivityIndicatorRotationInterval = 800;
        customization_dynamicMode.getResultScreenCustomization().resultAnimationBackgroundColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.SUCCESS_COLOR);
        customization_dynamicMode.getResultScreenCustomization().resultAnimationForegroundColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE);
        customization_dynamicMode.getResultScreenCustomization().showUploadProgressBar = true;
        customization_dynamicMode.getResultScreenCustomization().uploadProgressTrackColor = ContextCompat.getColor(activity, ColorRes.facetec_upload_progress_track);
        customization_dynamicMode.getResultScreenCustomization().uploadProgressFillColor = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY);
        customization_dynamicMode.getResultScreenCustomization().messageFont = regularFont;

        // FeedbackCustomization
        customization_dynamicMode.getFeedbackCustomization().backgroundColors = ContextCompat.getColor(activity, ColorRes.facetec_feedback_background_alt);
        customization_dynamicMode.getFeedbackCustomization().textColor = foregroundColor;
        customization_dynamicMode.getFeedbackCustomization().cornerRadius = 5;
        customization_dynamicMode.getFeedbackCustomization().elevation = 10;
        customization_dynamicMode.getFeedbackCustomization().textFont = regularFont;

        // FrameCustomization
        customization_dynamicMode.getFrameCustomization().backgroundColor = backgroundColor;
        customization_dynamicMode.getFrameCustomization().borderColor = 0;
        customization_dynamicMode.getFrameCustomization().borderWidth = 0;
        customization_dynamicMode.getFrameCustomization().cornerRadius = 0;
        customization_dynamicMode.getFrameCustomization().elevation = 0;

        // OvalCustomization
        customization_dynamicMode.getOvalCustomization().strokeColor = foregroundColor;
        customization_dynamicMode.getOvalCustomization().progressColor1 = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY);
        customization_dynamicMode.getOvalCustomization().progressColor2 = IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY);

        customization_dynamicMode.getCancelButtonCustomization().customImage = DrawableRes.ic_facetec_cancel;
        customization_dynamicMode.getCancelButtonCustomization().setLocation(FaceTecCancelButtonCustomization.ButtonLocation.CUSTOM);
        customization_dynamicMode.getCancelButtonCustomization().setCustomLocation(new Rect(12, 12, 28, 28));

        // Apply
        FaceTecSDK.setDynamicDimmingCustomization(customization_dynamicMode);
    }

    /**
     * Public; starts SDK initialization in development or production mode and logs the outcome
     * through EventTracker. The outcome is reported only through the callback, and nothing here
     * waits for it or retries.
     */
    public void initFacetec() {
        EventTracker.trackEvent("Video_selfie begin initialize");
        // Initialize FaceTec SDK
        FaceTecSDK.InitializeCallback faceTecCB = successful -> {
            if (getView() != null) {
                if (successful) {
                    //Initialization succeeded.
                    EventTracker.trackEvent("Video_selfie initialized");
                } else {
                    //Handle initialization failure
                    EventTracker.trackEvent("Video_selfie facetec failed initialized");
                }
            }
        };
        // TextUtils.isEmpty is true for null or "", so a missing production key selects
        // development mode and any non-empty key selects production mode with that key. Both
        // branches pass the same device key identifier, public key and callback.
        if (TextUtils.isEmpty(FaceTecConstants.PRODUCTION_KEY_TEXT)) {
            // Initialize FaceTec for Development
            FaceTecSDK.initializeInDevelopmentMode(requireActivity(), FaceTecConstants.DEVICE_KEY_IDENTIFIER,
                    "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzcFx8OHVd/ENfL43ImQj\nyKWGWtcLXg4JM3qH9G1Z0OHUkQrDaAasH2v1/nZOEA0fwguy+VsYckXhCSeUIl/c\nhSwmGe/xghE594WJck++PSqOhlR3I3fIEOxgIaNlVD9bopp7dhOaZPwWHWFkZC5s\n7OoaplUJfIOfNcgagkZvzaeflN7lyTBVY9br6rpgZKQIsn87SxOw7LyMSESo7F93\nFgA2o9VmffsHAwSzdzPYlsntbCuQpzoEb6erlIYWl8EP6by3Eqq/7m1BbfpV7DML\niGIVSfytqr0nJNYSamGx68LRO2p0NDRXYGozIb1IyJawJiYCv11CVJcyKpP5Qijp\nswIDAQAB\n-----END PUBLIC KEY-----",
                    faceTecCB);
        } else {
            // Initialize FaceTec in Production Mode
            FaceTecSDK.initializeInProductionMode(requireActivity(), FaceTecConstants.PRODUCTION_KEY_TEXT, FaceTecConstants.DEVICE_KEY_IDENTIFIER,
                    "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzcFx8OHVd/ENfL43ImQj\nyKWGWtcLXg4JM3qH9G1Z0OHUkQrDaAasH2v1/nZOEA0fwguy+VsYckXhCSeUIl/c\nhSwmGe/xghE594WJck++PSqOhlR3I3fIEOxgIaNlVD9bopp7dhOaZPwWHWFkZC5s\n7OoaplUJfIOfNcgagkZvzaeflN7lyTBVY9br6rpgZKQIsn87SxOw7LyMSESo7F93\nFgA2o9VmffsHAwSzdzPYlsntbCuQpzoEb6erlIYWl8EP6by3Eqq/7m1BbfpV7DML\niGIVSfytqr0nJNYSamGx68LRO2p0NDRXYGozIb1IyJawJiYCv11CVJcyKpP5Qijp\nswIDAQAB\n-----END PUBLIC KEY-----",
                    faceTecCB);
        }
    }

    /**
     * The continue button acts only for screen type 0 and passes the current sessionState so the
     * activity knows which step to continue. The close control always logs and asks the activity
     * for an abort confirmation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.idnow_c_button) {
            if (fragmentType == 0){
                EventTracker.trackEvent("Video_selfie_Start button");
                if (activityCallback != null) {
                    activityCallback.continueInstructionScreenButton(sessionState);
                }
            }
        } else if (v.getId() == ViewIds.iv_close) {
            EventTracker.trackEvent("Video_selfie_Cancel button");
            if (activityCallback != null) {
                activityCallback.showAbortConfirmation();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(LayoutIds.fragment_facetec ,container, false);
        // initView runs here, so the views exist before onViewCreated and onResume use them.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read only now, after initView; with no arguments fragmentType keeps 0 and
        // sessionState keeps null.
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("fragment_type");
            sessionState = (SessionState) getArguments().getSerializable("session_state");
        }

        // SDK setup runs only for the two liveness states and on every view creation, so
        // recreating the view initializes and customizes the SDK again.
        if (sessionState !=null && (sessionState == SessionState.FACETEC_LIVENESS || sessionState == SessionState.SHOW_FACETEC_INSTRUCTION)){
            initializeFaceTecSdk();
        }

        // Must follow the argument read above, because it uses both fields.
        updateData();

        // The registration is cleared in onDestroyView, so network events reach this fragment only
        // while its views exist.
        if (activityCallback != null) {
            activityCallback.setOnNetworkChangedCallback(this);

        }
        // The screen tracking started here is ended in onDestroy.
        EventTracker.trackEvent("Video_selfie_pre_Instruction screen shown");
        EventTracker.trackScreenStart("TS_Video Selfie instruction screen");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is kept; otherwise activityCallback stays
        // null.
        if (context instanceof IDnowActivityCallback) {
            activityCallback = (IDnowActivityCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped once the view tree is gone; the null checks in
        // onNetworkAvailable and onNetworkLost rely on continueButton being null from here on.
        facTecOverlay = null;
        continueButton = null;
        facTecMessage = null;
        faceInstruction = null;
        popupMessage = null;
        rootLayout = null;
        // Only the network registration is undone here; activityCallback itself is kept until
        // onDestroy.
        if (activityCallback != null) {
            activityCallback.setOnNetworkChangedCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the button with current connectivity on every resume, so its state is right even
        // before any OnNetworkChanged event arrives.
        continueButton.setEnabled(IDnowCommonUtils.isNetworkAvailable(getContext()));
    }

    @Override
    public void onDestroy() {
        // Ends the screen tracking and drops the callback, after which clicks and network events
        // forward nothing.
        super.onDestroy();
        EventTracker.trackScreenEnd("TS_Video Selfie instruction screen");
        activityCallback = null;
    }

    @Override
    public void onNetworkAvailable() {
        // continueButton is null after onDestroyView, so a late event does nothing.
        if (continueButton != null) {
            continueButton.setEnabled(true);
        }
    }

    @Override
    public void onNetworkLost() {
        // Disables the button and, when a host callback exists, asks it to show the no network
        // message from the string resources.
        if (continueButton != null) {
            continueButton.setEnabled(false);
        }
        if (activityCallback != null) {
            activityCallback.showAlertMessage(getResources().getString(RenderStrings.no_network_message));
        }
    }
}
