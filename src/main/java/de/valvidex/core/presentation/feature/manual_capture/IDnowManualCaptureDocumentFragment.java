/*
 * Shows one of three screens for capturing a document, chosen by the fragment_type argument: 0 is
 * the camera capture screen, 1 previews the captured image with continue and retake buttons, and 2
 * is an instruction chooser offering picture upload, PDF upload or taking a photo. newInstance and
 * showMe pack the arguments into a Bundle, onViewCreated reads them back and calls updateData,
 * which sizes the card overlay, draws the border corners and switches view visibility. Clicks are
 * forwarded to the host activity through IDnowActivityCallback, and the activity answers through
 * showLoading, showSubmittedSuccess and onCaptureFailed. Network loss and recovery disable and
 * re-enable the controls, and the isInFileChooserFlow flag decides which loading and checkmark
 * views those answers animate.
 */
package de.valvidex.core.presentation.feature.manual_capture;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.data.dto.socket.IDnowStartStateData;
import de.valvidex.core.data.model.IDnowBitmap;
import de.valvidex.core.domain.network.OnNetworkChanged;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.domain.storage.IDnowStyle;
import de.valvidex.core.domain.storage.IDnowTextData;
import de.valvidex.core.presentation.base.IDnowBaseActivity;
import de.valvidex.core.presentation.base.IDnowFragmentManager;
import de.valvidex.core.presentation.feature.IDnowActivityCallback;
import de.valvidex.core.presentation.feature.dialog.IDnowSimpleAlertFragment;
import de.valvidex.core.presentation.views.IDnowIDCardBorder;
import de.valvidex.core.presentation.views.IDnowLNIDcardOverlay;
import de.valvidex.core.presentation.views.IDnowLottieImageButton;
import de.valvidex.core.presentation.views.IDnowPrimaryButton;
import de.valvidex.core.util.EventTracker;
import de.valvidex.core.util.IDnowCommonUtils;
import de.valvidex.core.util.BitmapPreviewTask;
import de.valvidex.core.util.LottieAnimationUtils;
import de.valvidex.render.AnimationResources;
import de.valvidex.render.LayoutIds;
import de.valvidex.render.ViewIds;

import java.util.Objects;

/**
 * View fields are bound in initView and set to null in onDestroyView, so they are usable only in
 * between; some methods guard with getView() or a null check, while others such as showLoading and
 * showSubmittedSuccess use the views directly and need the view to exist.
 */
public class IDnowManualCaptureDocumentFragment extends Fragment implements View.OnClickListener, IDnowSimpleAlertFragment.SimpleAlertDismissCallback, OnNetworkChanged {
    public static final String TAG = "IDnowManualCaptureDocumentFragment";
    private TextView message;
    private TextView title;

    private IDnowIDCardBorder borderCorner;
    private IDnowPrimaryButton continueButton;
    private IDnowLottieImageButton captureButton;
    private LinearLayout redoButton;
    private ImageView imagePreview;
    private LottieAnimationView imageLoading;
    private LottieAnimationView checkmark;
    private LottieAnimationView retakeRes;
    private IDnowLNIDcardOverlay idCardOverlay;
    private RectF borderAreaRect;
    private LottieAnimationView animationInstruction;
    private TextView retakeText;


    private TextView popupMessage;
    private LinearLayout controllerLayout;

    private Guideline animationGuidelineTop;
    private Guideline animationGuidelineBottom;

    private Guideline loadingGuideline;

    /**
     * Serialized argument passed to setRatio(DocumentType) for the manual OCR states and handed
     * back to showMe when a manual OCR capture is retaken.
     */
    private DocumentType idDocumentType;

    /**
     * FRONT_SEGMENTATION and BACK_SEGMENTATION select the manual OCR texts, events and ratio
     * rules; every other state, including null when no arguments exist, takes the additional
     * document branch wherever a switch has a default.
     */
    private SessionState sessionState;

    /**
     * 0, 1 and 2 select the capture, preview and chooser screens in updateData; onContinue also
     * treats 2 as the chooser and any other value as the preview.
     */
    private int fragmentType;

    /**
     * Free-form document name used for ratio checks and spliced into text keys and animation file
     * names, so its exact spelling matters.
     */
    private String documentType;
    private IDnowActivityCallback activityCallback;

    // For instruction chooser
    private ConstraintLayout chooserRoot;
    private TextView chooserTitle;
    private LottieAnimationView chooserAnimation;
    private TextView chooserMessage;
    private LottieAnimationView chooserLoading;
    private LottieAnimationView chooserCheckmark;
    private IDnowPrimaryButton chooserBtnUploadPicture;
    private IDnowPrimaryButton chooserBtnUploadPdf;
    private TextView chooserBtnTakePicture;

    /**
     * Set to true just before a picker is launched and to false when "take picture" is chosen; it
     * selects the chooser's loading and checkmark views over the capture screen's and keeps
     * onContinue from hiding this fragment during an upload.
     */
    private boolean isInFileChooserFlow = false;

    /**
     * Both launchers are registered as field initializers so that registration happens before the
     * fragment is created, as the Activity Result API requires; each sends its result, which is
     * null when the user cancels, to handleFilePickerResult.
     */
    private final ActivityResultLauncher<String[]> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(),
            (uri) -> handleFilePickerResult(uri));

    private final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            (uri) -> handleFilePickerResult(uri));

    /**
     * Only paper documents change the overlay, and only when the document name is not one of the
     * card-shaped names. The height factor rises from 1.0 to 1.1 when the screen aspect ratio
     * exceeds 1.8, so a value of 2.0 gives 0.92 by 1.1 while 1.7 keeps 0.92 by 1.0; the guidelines
     * are then moved for the taller frame.
     */
    public void setRatio(DocumentType documentType) {
        if (IDnowCommonUtils.isPaperDocument(documentType)) {
            if (!isIdCardRatio()) {
                float ratioHeight = 1.0f;
                if (IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8) ratioHeight = 1.1f;
                idCardOverlay.setRatio(0.92f, ratioHeight);
                updateUiForPaperDocument();
            }
        }
    }

    /**
     * The condition groups as (non-null and case-insensitively "driversLicense") or
     * isIdCardRatio(), so either case gives the 0.92 by 0.65 card shape; every other name, null
     * included, gets the screen-dependent height from getRatioHeight.
     */
    public void setRatio() {
        if (documentType != null && documentType.equalsIgnoreCase("driversLicense") ||
                isIdCardRatio()) {
            idCardOverlay.setRatio(0.92f, 0.65f);
        } else {
            idCardOverlay.setRatio(0.92f, getRatioHeight());
        }
    }

    /**
     * Loading is shown before the controller is told anything. Manual OCR states re-send their own
     * state with null data, which ignores isConfirmed, while additional documents pass
     * isConfirmed, so a retake reaches the controller as false and a continue as true.
     */
    private void confirmingClick(boolean isConfirmed) {
        showLoading(true);
        if (activityCallback != null) {
            if (sessionState == SessionState.FRONT_SEGMENTATION || sessionState == SessionState.BACK_SEGMENTATION) {
                activityCallback.sendCommandFromUiToController(new IDnowStartStateData<>(sessionState, null));
            } else
                activityCallback.confirmAdditionDocument(isConfirmed);
        }
    }

    /**
     * Skipped when the view is gone because the chooser button fields are null after
     * onDestroyView.
     */
    private void enableInstructionButtons(boolean enabled) {
        if (getView() != null) {
            chooserBtnUploadPicture.setEnabled(enabled);
            chooserBtnTakePicture.setEnabled(enabled);
            chooserBtnUploadPdf.setEnabled(enabled);
        }
    }

    public static IDnowManualCaptureDocumentFragment findMe(IDnowBaseActivity activity) {
        return (IDnowManualCaptureDocumentFragment) IDnowFragmentManager.findFragment(activity, IDnowManualCaptureDocumentFragment.class);
    }

    /**
     * Tries to decode the URI as an image first and falls back to rendering page 0 of a PDF. The
     * bitmap gets one pixel per PDF point, so an A4 page of 595 by 842 points becomes a 595 by 842
     * ARGB_8888 bitmap. Returns null on any failure, which the caller turns into an alert.
     */
    private Bitmap getBitmapFromFilePicked(Uri uri) {
        try {
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
            } catch (Exception e) {
                bitmap = null;
            }

            // A failed image decode, such as for a PDF, leaves the bitmap null. Only then is the
            // same URI opened a second time and treated as a PDF. Any exception on the PDF path,
            // including a non-PDF file, ends in the catch and returns null.
            if (bitmap == null) {
                try (ParcelFileDescriptor parcelFileDescriptor =
                        requireActivity().getContentResolver().openFileDescriptor(uri, "r");
                     PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor)) {
                // A PDF without pages makes openPage throw, which ends in the outer catch and
                // yields null.
                PdfRenderer.Page firstPdfPage = pdfRenderer.openPage(0);
                bitmap = Bitmap.createBitmap(firstPdfPage.getWidth(), firstPdfPage.getHeight(), Bitmap.Config.ARGB_8888);
                firstPdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // The page is closed inside the block so it is released before try-with-resources
                // closes the renderer and then the descriptor.
                firstPdfPage.close();
                }
            }

            return bitmap;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Additional documents use a key derived from documentType with an English fallback; states
     * other than the three handled return an empty string, leaving the message blank.
     */
    private String getCaptureMessage(SessionState sessionState) {
        switch (sessionState) {
            case ADDITIONAL_DOCUMENT_IMAGE_CAPTURE:
                return IDnowTextData.getTextFromKey(IDnowTextData.getAdditionDocumentInitial(documentType), "Take a picture of the document");
            case FRONT_SEGMENTATION:
                return IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.instruction.frontside.message");
            case BACK_SEGMENTATION:
                return IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.instruction.backside.message");
            default:
                return "";
        }
    }

    private String getCaptureTitle(SessionState sessionState) {
        switch (sessionState) {
            case FRONT_SEGMENTATION:
                return IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.instruction.frontside.title");
            case BACK_SEGMENTATION:
                return IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.instruction.backside.title");
            default:
                return "";
        }
    }

    /**
     * Same 1.8 aspect threshold as setRatio(DocumentType): for example a value of 2.0 gives 1.1
     * and 1.7 gives 1.0.
     */
    private float getRatioHeight() {
        float ratioHeight = 1.0f;
        if (IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8) ratioHeight = 1.1f;
        return ratioHeight;
    }

    /**
     * A null URI, meaning the picker was cancelled, does nothing and leaves isInFileChooserFlow as
     * onClick set it.
     */
    private void handleFilePickerResult(Uri uri) {
        Bitmap bitmap;
        if (uri != null) {
            bitmap = getBitmapFromFilePicked(uri);
            if (bitmap != null) {
                // The chooser's own loading view is used here because isInFileChooserFlow was set
                // to true before the picker launched.
                showLoading(true);
                if (getView() != null) {
                    chooserBtnUploadPicture.setVisibility(View.INVISIBLE);
                    chooserBtnTakePicture.setVisibility(View.INVISIBLE);
                    chooserBtnUploadPdf.setVisibility(View.INVISIBLE);
                }
                // The picked image is stored before onContinue so that the step the activity
                // starts next can read it from the storage manager.
                IDnowDataStorageManager.getInstance().storePickedImage(new IDnowBitmap(bitmap));
                onContinue();
            } else {
                IDnowSimpleAlertFragment fragment = IDnowSimpleAlertFragment.newInstance(IDnowTextData.getTextFromKey("idnow.platform.additionalDocument.convertFail.title", "Whoops!"),
                        IDnowTextData.getTextFromKey("idnow.platform.additionalDocument.convertFail.message", "Something went wrong retrieving the file from your storage"),
                        IDnowTextData.getTextFromKey("idnow.platform.additionalDocument.convertFail.okAction", "OK"));
                // The tag matches the one onSimpleAlertDismiss looks up, so the alert can be
                // removed when it is dismissed.
                showAlertFragment(fragment, "IDnowSimpleAlertFragment");
            }
        }
    }

    public static void hideMe(IDnowBaseActivity activity) {
        IDnowFragmentManager.hideFragment(activity, IDnowManualCaptureDocumentFragment.class);
    }

    /**
     * Runs from onCreateView, before onViewCreated calls updateData, which relies on every view
     * looked up here being assigned.
     */
    private void initView(View rootView) {
        chooserRoot = rootView.findViewById(ViewIds.chooser_root);
        controllerLayout = rootView.findViewById(ViewIds.controller_layout);
        message = rootView.findViewById(ViewIds.message);
        title = rootView.findViewById(ViewIds.title);
        continueButton = rootView.findViewById(ViewIds.continue_button);
        imageLoading = rootView.findViewById(ViewIds.image_loading);
        captureButton = rootView.findViewById(ViewIds.capture_button);
        captureButton.setContentDescription(IDnowTextData.getTextFromKey("idnow.platform.label.capture"));
        redoButton = rootView.findViewById(ViewIds.redo_button);
        imagePreview = rootView.findViewById(ViewIds.image_preview);
        retakeText = rootView.findViewById(ViewIds.retake_text);
        retakeRes = rootView.findViewById(ViewIds.retake_animation);
        popupMessage = rootView.findViewById(ViewIds.popup_message);
        animationGuidelineTop = rootView.findViewById(ViewIds.animation_guideline_top);
        animationGuidelineBottom = rootView.findViewById(ViewIds.animation_guideline_bottom);
        loadingGuideline = rootView.findViewById(ViewIds.loading_guideline);

        chooserTitle = rootView.findViewById(ViewIds.chooser_title);
        chooserAnimation = rootView.findViewById(ViewIds.chooser_animation);
        chooserMessage = rootView.findViewById(ViewIds.chooser_message);
        chooserBtnUploadPicture = rootView.findViewById(ViewIds.chooser_upload_picture);
        chooserBtnUploadPdf = rootView.findViewById(ViewIds.chooser_upload_pdf);
        chooserBtnTakePicture = rootView.findViewById(ViewIds.chooser_take_picture);

        chooserLoading = rootView.findViewById(ViewIds.chooser_loading);
        chooserCheckmark = rootView.findViewById(ViewIds.chooser_checkmark);

        chooserTitle.setTextColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.TEXT));
        chooserMessage.setTextColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.TEXT));
        // The pressed state is listed first and the empty state set last because a ColorStateList
        // uses the first matching entry and an empty set matches every state; pressed text turns
        // GRAY_2, otherwise it uses the primary button color.
        chooserBtnTakePicture.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}}, new int[]{IDnowStyle.getColor(IDnowStyle.IDnowColor.GRAY_2), IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON)}));

        IDnowCommonUtils.applyButtonStyle(getContext(), redoButton);
        LottieAnimationView animationClose = rootView.findViewById(ViewIds.close_button);
        LottieAnimationUtils.setAnimation(animationClose, "animation_close.json", AnimationResources.animation_close);
        // Recolors the "disabledState" layer of the close animation with the style's white.
        LottieAnimationUtils.setLayerColor(animationClose, "disabledState", IDnowStyle.getColor(IDnowStyle.IDnowColor.WHITE));
        // setup accessibility
        animationClose.setContentDescription(IDnowTextData.getTextFromKey("idnow.platform.label.close"));

        animationInstruction = rootView.findViewById(ViewIds.animation_instruction);
        idCardOverlay = rootView.findViewById(ViewIds.id_card_overlay);
        checkmark = rootView.findViewById(ViewIds.checkmark);
        // setup accessibility
        checkmark.setContentDescription(IDnowTextData.getTextFromKey("idnow.platform.tick.success"));

        borderCorner = rootView.findViewById(ViewIds.border_corner);
        captureButton.setOnClickListener(this);

        animationClose.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        chooserBtnUploadPicture.setOnClickListener(this);
        chooserBtnUploadPdf.setOnClickListener(this);
        chooserBtnTakePicture.setOnClickListener(this);

        IDnowCommonUtils.setFont(getContext(), title,
                "medium");
        IDnowCommonUtils.setFont(getContext(), message,
                "regular");
        IDnowCommonUtils.setFont(getContext(), popupMessage,
                "regular");

        IDnowCommonUtils.setFont(getContext(), chooserTitle,
                "medium");
        IDnowCommonUtils.setFont(getContext(), chooserMessage,
                "regular");
        IDnowCommonUtils.setFont(getContext(), chooserBtnTakePicture,
                "regular");
    }

    /**
     * Exact, case-sensitive comparison against five names; unlike setRatio(), "DriversLicense"
     * does not match here.
     */
    private boolean isIdCardRatio() {
        return Objects.equals(documentType, "additionalIdDocumentFront") || Objects.equals(documentType, "additionalIdDocumentBack")
                || Objects.equals(documentType, "driversLicense") || Objects.equals(documentType, "driversLicenseFront")
                || Objects.equals(documentType, "driversLicenseBack");
    }

    /**
     * Posted with a delay by onNetworkAvailable, so the getView() check makes it do nothing if the
     * view was destroyed in the meantime.
     */
    private void enableControlsAfterNetwork() {
        if (getView() != null) {
            continueButton.setEnabled(true);
            redoButton.setEnabled(true);
            redoButton.setClickable(true);
            captureButton.enable();
            enableInstructionButtons(true);
        }
    }

    private void hidePopupMessage() {
        if (popupMessage != null)
            popupMessage.setVisibility(View.GONE);
    }

    /**
     * The Bundle keys must match the ones onViewCreated reads; showMe builds the same Bundle
     * itself.
     */
    public static IDnowManualCaptureDocumentFragment newInstance(
            int fragmentType,
            SessionState sessionState,
            String argDocument,
            DocumentType documentType
    ) {
        Bundle args = new Bundle();
        args.putString("document_type", argDocument);
        args.putInt("fragment_type", fragmentType);
        args.putSerializable("session_state", sessionState);
        args.putSerializable("id_document_type", documentType);
        IDnowManualCaptureDocumentFragment fragment = new IDnowManualCaptureDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On the chooser (type 2) this fragment hides itself only for "take picture", while during an
     * upload it stays visible so its loading and checkmark can show, and the activity is then told
     * to continue from the instruction screen. Any other type is the preview: an event is chosen
     * from the state and confirmingClick(true) is called.
     */
    private void onContinue() {
        if (fragmentType == 2) {
            EventTracker.trackEvent("Additional_Document_Instruction_Continue button");
            if (!isInFileChooserFlow) hideMe((IDnowBaseActivity) requireActivity());
            if (activityCallback != null)
                activityCallback.continueInstructionScreenButton(sessionState);
        } else {
            String event;
            if (sessionState == null) {
                event = "";
            } else {
                switch (sessionState) {
                    case FRONT_SEGMENTATION:
                    case BACK_SEGMENTATION:
                        event = "Manual_OCR_Image_Preview_Continue button";
                        break;
                    default:
                        event = "Additional_Document_Image_Preview _Continue button";
                        break;
                }
            }
            EventTracker.trackEvent(event);
            confirmingClick(true);
        }
    }

    /**
     * A new alert is added only when no fragment with the same tag is currently visible, so
     * repeated failures do not stack alerts in the container.
     */
    private void showAlertFragment(Fragment alert, String TAG) {
        Fragment exitingDialog = getChildFragmentManager().findFragmentByTag(TAG);
        boolean isShown = exitingDialog != null && exitingDialog.isVisible();
        if (!isShown) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.alert_container, alert, TAG)
                    .commit();
        }
    }

    /**
     * Used for the manual OCR retake with type 0 and an empty document name, which returns to the
     * capture screen for the same state.
     */
    public static void showMe(IDnowBaseActivity activity, int fragmentType, SessionState sessionState, String argDocument, DocumentType documentType) {
        Bundle args = new Bundle();
        args.putString("document_type", argDocument);
        args.putInt("fragment_type", fragmentType);
        args.putSerializable("session_state", sessionState);
        args.putSerializable("id_document_type", documentType);
        IDnowFragmentManager.showFragment(activity, IDnowManualCaptureDocumentFragment.class, args, true);
    }

    private void showTitle() {
        title.setVisibility(View.VISIBLE);
        title.setText(getCaptureTitle(sessionState));
    }

    /**
     * Moves the animation and loading guidelines for the taller paper document frame: 20 and 90
     * percent for the animation area and 75 percent for the loading view.
     */
    private void updateUiForPaperDocument() {
        animationGuidelineTop.setGuidelinePercent(0.2f);
        animationGuidelineBottom.setGuidelinePercent(0.90f);
        loadingGuideline.setGuidelinePercent(0.75f);
    }

    /**
     * Turns the overlay rectangle into four corners in the order top-left, top-right, bottom-left
     * and bottom-right, all with the normal border color. For left 40, top 300, width 1000 and
     * height 650 the corners are (40,300), (1040,300), (40,950) and (1040,950). The int casts drop
     * fractions, and no corners are set when the top is 0 or negative.
     */
    public void drawIDCardBorder() {
        borderAreaRect = getBorderAreaRect();
        if (borderAreaRect != null) {
            int yTopRatio = (int) borderAreaRect.top;
            int xTopLeftRatio = (int) borderAreaRect.left;
            int widthRatio = (int) borderAreaRect.width();
            int heightRatio = (int) borderAreaRect.height();

            if (yTopRatio > 0) {
                borderCorner.setTrackingCoordinates(
                        (float) xTopLeftRatio,
                        (float) yTopRatio,
                        (float) (xTopLeftRatio + widthRatio),
                        (float) yTopRatio,
                        (float) xTopLeftRatio,
                        (float) (yTopRatio + heightRatio),
                        (float) (widthRatio + xTopLeftRatio),
                        (float) (yTopRatio + heightRatio),
                        IDnowStyle.getColor(IDnowStyle.IDnowColor.IDCARD_BORDER_NORMAL),
                        IDnowStyle.getColor(IDnowStyle.IDnowColor.IDCARD_BORDER_NORMAL),
                        IDnowStyle.getColor(IDnowStyle.IDnowColor.IDCARD_BORDER_NORMAL),
                        IDnowStyle.getColor(IDnowStyle.IDnowColor.IDCARD_BORDER_NORMAL));
                borderCorner.setColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.IDCARD_BORDER_NORMAL));
            }
        }
    }

    /**
     * Measures against the full display size from the system resources, not this fragment's view
     * size; returns null once the overlay field has been cleared.
     */
    public RectF getBorderAreaRect() {
        if (idCardOverlay != null) {
            float widthScreen = (float) Resources.getSystem().getDisplayMetrics().widthPixels;
            float heightScreen = (float) Resources.getSystem().getDisplayMetrics().heightPixels;

            return idCardOverlay.getBorderRect(widthScreen, heightScreen);
        }
        return null;
    }

    public void hideMessageInstruction() {
        if (controllerLayout != null) {
            controllerLayout.setVisibility(View.GONE);
        }
    }

    public boolean isInFileChooserFlow() {
        return isInFileChooserFlow;
    }

    /**
     * The callback is set only if the host implements IDnowActivityCallback; otherwise it stays
     * null and every callback call in this class is skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IDnowActivityCallback) {
            activityCallback = (IDnowActivityCallback) context;
        }
    }

    /**
     * Undoes what the capture click did, hiding the loading view and re-enabling the capture
     * button so the user can try again.
     */
    public void onCaptureFailed() {
        showLoading(false);
        captureButton.enable();
    }

    /**
     * Each branch tracks its own analytics event. The upload flag is set before a picker launches
     * so that showLoading uses the chooser views when the result arrives.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.chooser_upload_picture) {
            EventTracker.trackEvent("Additional_Document_Upload button");
            isInFileChooserFlow = true;
            // Uses the system photo picker limited to images when available, and otherwise falls
            // back to the document picker limited to JPEG.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireActivity())) {
                imagePickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                filePickerLauncher.launch(new String[]{"image/jpeg"});
            }
        } else if (view.getId() == ViewIds.chooser_upload_pdf) {
            EventTracker.trackEvent("Additional_Document_Upload button");
            isInFileChooserFlow = true;
            filePickerLauncher.launch(new String[]{"application/pdf"});
        } else if (view.getId() == ViewIds.chooser_take_picture) {
            EventTracker.trackEvent("Additional_Document_TakePicture button");
            // Clears any previously picked image so the camera flow does not reuse an earlier
            // upload.
            IDnowDataStorageManager.getInstance().storePickedImage(null);
            isInFileChooserFlow = false;
            onContinue();
        } else if (view.getId() == ViewIds.continue_button) {
            onContinue();
        } else if (view.getId() == ViewIds.capture_button) {
            String event = "";
            if (sessionState != null) {
                switch (sessionState) {
                    case FRONT_SEGMENTATION:
                    case BACK_SEGMENTATION:
                        event = "Manual_OCR_Capture_Capture button";
                        break;
                    default:
                        event = "Additional_Document_Capture button";
                        break;
                }
            }
            EventTracker.trackEvent(event);
            showLoading(true);
            captureButton.disable();
            if (activityCallback != null) {
                activityCallback.captureImage();
            }
        } else if (view.getId() == ViewIds.redo_button) {
            String event = "";
            if (sessionState != null) {
                switch (sessionState) {
                    case FRONT_SEGMENTATION:
                    case BACK_SEGMENTATION:
                        event = "Manual_OCR_Image_Preview_Retake button";
                        break;
                    default:
                        event = "Additional_Document_Image_Preview _Retake button";
                        break;
                }
            }
            EventTracker.trackEvent(event);
            // A manual OCR retake reopens this fragment in capture mode with the same state; an
            // additional document retake tells the controller "not confirmed" through
            // confirmingClick(false).
            if (sessionState == SessionState.FRONT_SEGMENTATION || sessionState == SessionState.BACK_SEGMENTATION) {
                showMe((IDnowBaseActivity) getActivity(), 0, sessionState, "", idDocumentType);
            } else confirmingClick(false);
        } else if (view.getId() == ViewIds.close_button) {
            if (activityCallback != null) {
                activityCallback.showAbortConfirmation();
            }
            EventTracker.trackEvent(EventTracker.getCloseEventName(sessionState));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_manual_capture_document, container, false);
        initView(view);
        return view;
    }

    /**
     * Drops the activity reference once the fragment is destroyed; the network callback was
     * already unregistered in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activityCallback = null;
    }

    /**
     * The screen end is tracked with the same name as the start in onViewCreated, and the network
     * callback is unregistered before the view fields are cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventTracker.trackScreenEnd(EventTracker.getScreenName(sessionState, fragmentType));
        if (activityCallback != null) {
            activityCallback.setOnNetworkChangedCallback(null);
        }
        idCardOverlay = null;
        continueButton = null;
        message = null;
        title = null;
        animationInstruction = null;
        imageLoading = null;
        checkmark = null;
        borderCorner = null;
        captureButton = null;
        redoButton = null;
        imagePreview = null;
        retakeText = null;
        retakeRes = null;
        popupMessage = null;
        controllerLayout = null;
        animationGuidelineTop = null;
        animationGuidelineBottom = null;
        loadingGuideline = null;
        chooserRoot = null;
        chooserTitle = null;
        chooserAnimation = null;
        chooserLoading = null;
        chooserCheckmark = null;
        chooserMessage = null;
        chooserBtnUploadPicture = null;
        chooserBtnUploadPdf = null;
        chooserBtnTakePicture = null;
    }

    /**
     * Controls come back one second later through enableControlsAfterNetwork, which rechecks that
     * the view still exists.
     */
    @Override
    public void onNetworkAvailable() {
        if (continueButton != null) {
            continueButton.postDelayed(this::enableControlsAfterNetwork, 1000);
        }
    }

    /**
     * Disables every control that can send something to the controller, including the chooser
     * buttons; the redo layout also stops being clickable.
     */
    @Override
    public void onNetworkLost() {
        if (getView() != null) {
            continueButton.setEnabled(false);
            captureButton.disable();
            redoButton.setEnabled(false);
            redoButton.setClickable(false);
            enableInstructionButtons(false);
        }
    }

    /**
     * Removes the alert added by showAlertFragment, found by the same tag.
     */
    @Override
    public void onSimpleAlertDismiss() {
        Fragment hideAlert = getChildFragmentManager().findFragmentByTag("IDnowSimpleAlertFragment");
        if (hideAlert != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(hideAlert).commit();
        }
    }

    /**
     * With no arguments the fields keep their defaults and updateData never runs. The network
     * callback is registered after the UI is set up so that network events find the views already
     * configured.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            documentType = getArguments().getString("document_type");
            fragmentType = getArguments().getInt("fragment_type");
            sessionState = (SessionState) getArguments().getSerializable("session_state");
            idDocumentType = (DocumentType) getArguments().getSerializable("id_document_type");
            updateData(fragmentType);
        }
        if (activityCallback != null) {
            activityCallback.setOnNetworkChangedCallback(this);
        }
        EventTracker.trackScreenStart(EventTracker.getScreenName(sessionState, fragmentType));
    }

    /**
     * The view is chosen by isInFileChooserFlow, so the flag must be correct before this is
     * called. The animation is set only when the view is not already visible, so repeated calls do
     * not restart it.
     */
    public void showLoading(boolean isLoading) {
        LottieAnimationView loading = isInFileChooserFlow ? chooserLoading : imageLoading;
        if (isLoading) {
            if (loading.getVisibility() != View.VISIBLE) {
                loading.setVisibility(View.VISIBLE);
                LottieAnimationUtils.setAnimation(loading,
                        "animation_loading.json",
                        AnimationResources.animation_loading);
            }
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * In the upload flow only the chooser checkmark is shown. Otherwise the border turns the
     * success color, the message reads "Submitted" or its translation, and continue and redo are
     * disabled.
     */
    public void showSubmittedSuccess() {
        if (isInFileChooserFlow) {
            chooserCheckmark.setVisibility(View.VISIBLE);
            LottieAnimationUtils.setAnimation(chooserCheckmark,
                    "animation_checkmark.json",
                    AnimationResources.animation_checkmark);
            showLoading(false);
        } else {
            borderCorner.setColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.SUCCESS_COLOR));
            checkmark.setVisibility(View.VISIBLE);
            LottieAnimationUtils.setAnimation(checkmark,
                    "animation_checkmark.json",
                    AnimationResources.animation_checkmark);
            message.setText(IDnowTextData.getTextFromKey("idnow.platform.documentcapture.v2.success.message", "Submitted"));
            showLoading(false);
            continueButton.setEnabled(false);
            redoButton.setEnabled(false);
        }

    }

    /**
     * The manual OCR states size the overlay from DocumentType, which changes only paper
     * documents, while other states always take the paper guidelines and the name-based ratio. The
     * border is drawn after the ratio is set because it reads the overlay's rectangle, and the
     * switch then shows the screen for fragmentType. Any other fragmentType leaves the screen
     * views as inflated.
     */
    public void updateData(int fragmentType) {
        if (sessionState == SessionState.FRONT_SEGMENTATION || sessionState == SessionState.BACK_SEGMENTATION) {
            setRatio(idDocumentType);
        } else {
            updateUiForPaperDocument();
            setRatio();
        }
        drawIDCardBorder();

        switch (fragmentType) {
            case 0: {
                chooserRoot.setVisibility(View.GONE);
                String event = "";
                if (sessionState != null) {
                    switch (sessionState) {
                        case FRONT_SEGMENTATION:
                        case BACK_SEGMENTATION:
                            event = "Manual_OCR_Capture screen shown";
                            break;
                        default:
                            event = "Additional_Document screen shown";
                            break;
                    }
                }
                EventTracker.trackEvent(event);
                imagePreview.setVisibility(View.GONE);
                captureButton.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.GONE);
                redoButton.setVisibility(View.GONE);

                LottieAnimationUtils.setButtonAnimation(captureButton,
                        "animation_capture.json",
                        AnimationResources.animation_capture);

                captureButton.enable();
                message.setVisibility(View.VISIBLE);
                message.setText(getCaptureMessage(sessionState));

                // Additional documents show a hint instead of a title, and hidePopupMessage
                // removes it 3000 ms later; hidePopupMessage checks for null in case the view is
                // destroyed first.
                if (sessionState != SessionState.FRONT_SEGMENTATION && sessionState != SessionState.BACK_SEGMENTATION) {
                    title.setVisibility(View.GONE);
                    popupMessage.setVisibility(View.VISIBLE);
                    popupMessage.setText(IDnowTextData.getTextFromKey(IDnowTextData.getAdditionDocumentCaptureHint(documentType), "Align your document inside the four corners"));
                    popupMessage.postDelayed(this::hidePopupMessage, 3000);
                } else {
                    showTitle();
                }
                break;
            }
            case 1: {
                chooserRoot.setVisibility(View.GONE);
                String event = "";
                if (sessionState != null) {
                    switch (sessionState) {
                        case FRONT_SEGMENTATION:
                        case BACK_SEGMENTATION:
                            event = "Manual_OCR_Image_Preview screen shown";
                            break;
                        default:
                            event = "Additional_Document_Image_Preview screen shown";
                            break;
                    }
                }
                EventTracker.trackEvent(event);
                imagePreview.setVisibility(View.VISIBLE);
                captureButton.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.VISIBLE);
                redoButton.setVisibility(View.VISIBLE);

                if (sessionState == SessionState.FRONT_SEGMENTATION || sessionState == SessionState.BACK_SEGMENTATION) {
                    showTitle();
                    continueButton.setText(IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.continueButton"));
                    retakeText.setText(IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.retakeButton"));
                    message.setText(IDnowTextData.getTextFromKey("idnow.platform.ocr.manual.preview.message"));
                } else {
                    title.setVisibility(View.GONE);
                    continueButton.setText(IDnowTextData.getTextFromKey("idnow.platform.documentcapture.v2.preview.continueButton"));
                    retakeText.setText(IDnowTextData.getTextFromKey("idnow.platform.documentcapture.v2.preview.redoButton"));
                    message.setText(IDnowTextData.getTextFromKey("idnow.platform.documentcapture.v2.preview.message"));
                }

                LottieAnimationUtils.setAnimationWithFallback(retakeRes,
                        "animation_retake_image.json",
                        "retake_image.json",
                        AnimationResources.animation_retake_image);
                // The image is looked up by session state and handed to BitmapPreviewTask together
                // with the preview view; when no bytes are stored the preview stays empty.
                byte[] imageBytes = IDnowDataStorageManager.getInstance().getManualCaptureImageBytes(sessionState);
                if (imageBytes != null) {
                    new BitmapPreviewTask(imagePreview).execute(imageBytes);
                }
                break;
            }
            case 2:
                chooserRoot.setVisibility(View.VISIBLE);
                EventTracker.trackEvent("Additional_Document_Instruction screen shown");
                imagePreview.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                redoButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                animationInstruction.setVisibility(View.GONE);

                // Both keys embed documentType, so "proofOfAddress" gives
                // "idnow.platform.documentcapture.v2.proofOfAddress.upload.title", with the
                // English texts as fallbacks.
                chooserTitle.setText(IDnowTextData.getTextFromKey(
                        "idnow.platform.documentcapture.v2." + documentType + ".upload.title",
                        "Proof of Address"));
                chooserMessage.setText(IDnowTextData.getTextFromKey(
                        "idnow.platform.documentcapture.v2." + documentType + ".upload.message",
                        "Take a photo or upload file showing the front of document where your address is located"));

                chooserBtnUploadPicture.setText(IDnowTextData.getTextFromKey(
                        "idnow.platform.documentcapture.v2.upload.buttonPicture", "Upload picture"));
                chooserBtnUploadPdf.setText(IDnowTextData.getTextFromKey(
                        "idnow.platform.documentcapture.v2.upload.buttonFile", "Upload file"));
                chooserBtnTakePicture.setText(IDnowTextData.getTextFromKey(
                        "idnow.platform.label.capture", "Take photo"));

                // Tries an animation file named after documentType, such as
                // "animation_proofOfAddress.json", before falling back to the generic additional
                // document animation.
                LottieAnimationUtils.setAnimationWithFallback(chooserAnimation,
                        "animation_" + documentType + ".json",
                        "animation_additional_doc.json",
                        AnimationResources.animation_additional_doc);

                chooserTitle.setVisibility(View.VISIBLE);
                chooserMessage.setVisibility(View.VISIBLE);
                chooserAnimation.setVisibility(View.VISIBLE);
                chooserBtnUploadPicture.setVisibility(View.VISIBLE);
                chooserBtnUploadPdf.setVisibility(View.VISIBLE);
                chooserBtnTakePicture.setVisibility(View.VISIBLE);
                break;
        }
    }
}
