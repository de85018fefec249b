/*
 * Camera overlay for document scanning. createOverlayView loads themed drawables and falls back to
 * ReticleConfig.create when no reticle config was passed in. It then inflates the overlay layout,
 * wires its close button to the activity's back press, attaches the layout to the recognizer
 * runner view and applies the quad view preset. The four reticle style getters build fresh
 * ReticleStyle objects from the reticle config's primary and secondary values and its shared size.
 * createPromptManager reuses the reticle view and drawables captured in createOverlayView, so it
 * must run after it.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.document;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.microblink.blinkid.fragment.overlay.blinkid.OverlayController;
import com.microblink.blinkid.fragment.overlay.blinkid.reticleui.ReticleUiController;
import com.microblink.blinkid.fragment.overlay.components.PromptManager;
import com.microblink.blinkid.fragment.overlay.components.onboarding.OnboardingController;
import com.microblink.blinkid.fragment.overlay.reticle.ReticleStyle;
import com.microblink.blinkid.library.ViewIds;
import com.microblink.blinkid.resources.LayoutIds;
import com.microblink.blinkid.view.recognition.RecognizerRunnerView;
import com.microblink.blinkid.view.recognition.ScanResultListener;
import com.microblink.blinkid.view.viewfinder.quadview.QuadViewPreset;
import com.microblink.blinkid.view.viewfinder.quadview.QuadViewPresets;

public class DocumentOverlay implements OverlayController {

    /**
     * Null until createOverlayView runs; rebuilt from the given activity on each call.
     */
    private DocumentOverlayDrawables drawables;
    private final int themeResId;
    /**
     * May be null from the constructor; filled on the first createOverlayView and then kept, even
     * if a later call passes another activity.
     */
    private ReticleConfig reticleConfig;
    private ImageView reticleView;

    public DocumentOverlay(ReticleConfig reticleConfig, int themeResId) {
        this.themeResId = themeResId;
        this.reticleConfig = reticleConfig;
    }

    /**
     * Reads drawables, so it is called only after createOverlayView has built them.
     */
    private void setupCloseButton(ViewGroup root, Activity activity) {
        ImageView closeButton = root.findViewById(ViewIds.closeButton);
        closeButton.setImageDrawable(drawables.closeDrawable);
        closeButton.setOnClickListener(new BackButtonListener(activity));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setTorchOn(boolean flag) {

    }

    @Override
    public void setPaused(boolean flag) {

    }

    @Override
    public void setListener(OverlayController.Listener listener) {

    }

    @Override
    public PromptManager createPromptManager(RecognizerRunnerView view) {
        PromptManager promptManager = new PromptManager();
        // Attaching before returning gives the caller a prompt manager already bound to this
        // overlay's reticle view and the runner view.
        promptManager.attach(reticleView, view, drawables.scanDrawable, drawables.frameDrawable);
        return promptManager;
    }

    @Override
    public ViewGroup createOverlayView(Activity activity, RecognizerRunnerView recognizerRunnerView) {

        drawables = new DocumentOverlayDrawables(activity, themeResId);
        // Resolving the reticle config here rather than in the constructor lets it use the
        // activity's context.
        if (reticleConfig == null) {
            reticleConfig = ReticleConfig.create(activity);
        }

        // Passing false keeps the inflater from adding the view itself, leaving attachment to
        // addOverlayView below, while the runner view still supplies layout parameters.
        ViewGroup cameraOverlay = (ViewGroup) activity.getLayoutInflater().inflate(LayoutIds.documentOverlay, recognizerRunnerView, false);
        reticleView = cameraOverlay.findViewById(ViewIds.reticleView);

        setupCloseButton(cameraOverlay, activity);

        recognizerRunnerView.addOverlayView(cameraOverlay, true);
        QuadViewPresets.apply(recognizerRunnerView, QuadViewPreset.DEFAULT_FROM_DOCUMENT_SCAN_ACTIVITY);

        return cameraOverlay;
    }

    @Override
    public ReticleStyle getProcessingReticleStyle() {
        // Each style getter reads reticleConfig, so with a null constructor argument they fail
        // until createOverlayView has run.
        return new ReticleStyle(reticleConfig.processingPrimary, reticleConfig.processingSecondary, reticleConfig.size);
    }

    @Override
    public OnboardingController getOnboarding() {
        return null;
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void setScanResultListener(ScanResultListener listener) {

    }

    @Override
    public long getCloseDelayMs() {
        return 0;
    }

    @Override
    public void onPermissionResult(int[] grantResults, Activity activity) {

    }

    @Override
    public void setReticleUi(ReticleUiController reticleUi) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public ReticleStyle getDefaultReticleStyle() {
        // A new ReticleStyle per call; the size is shared with the processing, error and success
        // styles.
        return new ReticleStyle(reticleConfig.defaultPrimary, reticleConfig.defaultSecondary, reticleConfig.size);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setHintsVisible(boolean flag) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public ReticleStyle getErrorReticleStyle() {
        return new ReticleStyle(reticleConfig.errorPrimary, reticleConfig.errorSecondary, reticleConfig.size);
    }

    @Override
    public void onScanSucceeded() {

    }

    @Override
    public void setHelpVisible(boolean flag) {

    }

    @Override
    public ReticleStyle getSuccessReticleStyle() {
        return new ReticleStyle(reticleConfig.successPrimary, reticleConfig.successSecondary, reticleConfig.size);
    }

    @Override
    public void onTimeout() {

    }
}
