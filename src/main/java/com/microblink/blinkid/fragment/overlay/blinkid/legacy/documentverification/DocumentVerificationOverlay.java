/*
 * Builds a scanning overlay with a title, a timed message, an optional top bar with a help button,
 * and a viewfinder label for a document's first and second side. inflateView sets resources, the
 * views and viewfinderManager, so methods that read them need it to have run. The message methods
 * post label updates and delayed reveals to a main-looper handler, which keeps view changes on the
 * UI thread. hideTimer hides the timed message, and cancelPendingUpdates drops both the queued
 * work and that timer.
 */
package com.microblink.blinkid.fragment.overlay.blinkid.legacy.documentverification;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.microblink.blinkid.fragment.overlay.blinkid.BlinkIdOverlay;
import com.microblink.blinkid.fragment.overlay.blinkid.reticleui.ReticleListener;
import com.microblink.blinkid.fragment.overlay.components.ViewComponent;
import com.microblink.blinkid.fragment.overlay.components.onboarding.Onboarding;
import com.microblink.blinkid.fragment.overlay.reticle.Reticle;
import com.microblink.blinkid.library.Ids;
import com.microblink.blinkid.resources.Layouts;
import com.microblink.blinkid.view.recognition.ResultListener;
import com.microblink.blinkid.view.recognition.RecognizerRunnerView;
import com.microblink.blinkid.view.viewfinder.ViewfinderShapeView;
import com.microblink.blinkid.view.viewfinder.managers.ViewfinderManager;

public class DocumentVerificationOverlay implements BlinkIdOverlay {
    private TextView messageView;
    /**
     * Package-visible, like viewfinderManager, so the label runnables can update it.
     */
    TextView titleView;
    private DocumentVerificationStyle resources;
    private ImageView iconView;
    /**
     * May be null from the constructor; inflateView then fills in defaults, so the reticle methods
     * rely on inflateView having run in that case.
     */
    private DocumentVerificationConfig config;
    ViewfinderManager viewfinderManager;
    private final int styleResId;

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private final Handler mainHandler;
    private final boolean showControls;
    private final View.OnClickListener titleClickListener;
    /**
     * Duration and interval are both 1500 ms and onTick is empty, so only onFinish matters, 1500
     * ms after start.
     */
    private final CountDownTimer hideTimer = new CountDownTimer(1500, 1500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (messageView != null) {
                // Posting via mainHandler keeps the change on the UI thread and lets
                // cancelPendingUpdates drop a hide that is still queued.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        messageView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    };

    public DocumentVerificationOverlay(boolean showControls, DocumentVerificationConfig config, int styleResId, View.OnClickListener titleClickListener) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.showControls = showControls;
        this.config = config;
        this.styleResId = styleResId;
        this.titleClickListener = titleClickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {

    }

    @Override
    public ViewComponent createIconComponent(RecognizerRunnerView recognizerRunnerView) {
        ViewComponent viewComponent = new ViewComponent();
        // Needs inflateView first for resources; iconView is null when controls are hidden.
        viewComponent.attach(iconView, recognizerRunnerView, resources.reticleDrawable, resources.focusDrawable);
        return viewComponent;
    }

    @Override
    public ViewGroup inflateView(Activity activity, RecognizerRunnerView recognizerRunnerView) {
        // Defaults are made only once; a config given earlier is kept.
        if (config == null) {
            config = DocumentVerificationConfig.create(activity);
        }
        resources = new DocumentVerificationStyle(activity, styleResId);
        final LayoutInflater inflater = activity.getLayoutInflater();
        // The runner view only supplies layout params here; the view is attached by addView at the
        // end.
        ViewGroup view = (ViewGroup) inflater.inflate(Layouts.documentVerificationOverlay, recognizerRunnerView, false);
        titleView = view.findViewById(Ids.titleText);
        if (titleClickListener != null) {
            titleView.setOnClickListener(titleClickListener);
        }
        messageView = view.findViewById(Ids.messageText);
        // Starts with config.initialMessage; its visibility is then driven by showTimedMessage and
        // hideTimer.
        messageView.setText(config.initialMessage);

        ImageView helpButton = view.findViewById(Ids.helpButton);
        // The help button reuses the back press, so it acts like the system back key.
        if (showControls) {
            helpButton.setImageDrawable(resources.helpIconDrawable);
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(new BackPressListener(activity));
        } else {
            helpButton.setVisibility(View.GONE);
        }

        View topBar = view.findViewById(Ids.topBar);
        // Hiding the top bar also clears iconView, which createIconComponent then attaches.
        if (!showControls) {
            topBar.setVisibility(View.GONE);
            iconView = null;
        } else {
            // With controls, the layout's bottom viewfinder text is hidden if present, and the top
            // bar supplies the icon view.
            View viewfinderBottomText = view.findViewById(Ids.viewfinderBottomText);
            if (viewfinderBottomText != null) {
                // we will not show this text so remove it
                viewfinderBottomText.setVisibility(View.GONE);
            }
            iconView = topBar.findViewById(Ids.topBarIcon);
        }

        ViewfinderShapeView viewfinderShapeView = view.findViewById(Ids.viewfinderShape);
        TextView labelTextView = view.findViewById(Ids.labelText);
        ImageView labelIconView = view.findViewById(Ids.labelIcon);

        // Set only here; UpdateLabelRunnable skips the label while it is null.
        viewfinderManager = new ViewfinderManager(viewfinderShapeView, labelTextView, labelIconView);
        recognizerRunnerView.addView(view, false);
        return view;
    }

    @Override
    public Reticle createPrimaryReticle() {
        // Pairs one stage's outer and inner values with the shared reticleStyle.
        return new Reticle(config.primaryOuter, config.primaryInner, config.reticleStyle);
    }

    @Override
    public Reticle createSecondaryReticle() {
        return new Reticle(config.secondaryOuter, config.secondaryInner, config.reticleStyle);
    }

    @Override
    public Reticle createTertiaryReticle() {
        return new Reticle(config.tertiaryOuter, config.tertiaryInner, config.reticleStyle);
    }

    @Override
    public Reticle createQuaternaryReticle() {
        return new Reticle(config.quaternaryOuter, config.quaternaryInner, config.reticleStyle);
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public Onboarding createOnboarding() {
        return null;
    }

    @Override
    public void setReticleListener(ReticleListener reticleListener) {

    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void cancelPendingUpdates() {
        // Null removes every queued callback, including pending label updates, reveals and hides.
        mainHandler.removeCallbacksAndMessages(null);
        hideTimer.cancel();
    }

    @Override
    public void showFirstMessage() {
        // Label text and messages come from config and icons come from resources. The label is
        // updated at once and revealed 1500 ms later; showSecondMessage does the same for the back
        // side after 1000 ms.
        String resultStateStr = config.firstLabel;
        final Drawable resultStateIcon = resources.frontDrawable;
        String resultState = config.firstMessage;
        final Drawable endIcon = resources.frontEndDrawable;
        mainHandler.post(new UpdateLabelRunnable(this, resultStateStr, resultStateIcon, resultState, endIcon));
        mainHandler.postDelayed(new ShowLabelRunnable(this), 1500);
    }

    @Override
    public void showTimedMessage(boolean color) {
        // Does nothing before inflateView or when color is false. Cancelling first restarts the
        // countdown, so repeated calls keep the message up until 1500 ms after the last one.
        if (messageView != null && color) {
            hideTimer.cancel();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    messageView.setVisibility(View.VISIBLE);
                }
            });
            hideTimer.start();
        }
    }

    @Override
    public void setResultListener(ResultListener resultListener) {

    }

    @Override
    public void setTorchEnabled(boolean b) {

    }

    @Override
    public void showSecondMessage() {
        String resultStateStr = config.secondLabel;
        Drawable resultStateIcon = resources.backDrawable;
        String resultState = config.secondMessage;
        Drawable endIcon = resources.backEndDrawable;
        mainHandler.post(new UpdateLabelRunnable(this, resultStateStr, resultStateIcon, resultState, endIcon));
        mainHandler.postDelayed(new ShowLabelRunnable(this), 1000);
    }

    @Override
    public void setSoundEnabled(boolean b) {

    }

    @Override
    public void setCompactMode(boolean b) {

    }

    @Override
    public void onPermissionsResult(int[] ints, Activity activity) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
