package de.valvidex.core.capture;

import android.app.Activity;

import androidx.camera.core.t;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.n;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.data.SessionSettings;
import de.valvidex.core.util.AppLog;

import java.util.concurrent.atomic.AtomicBoolean;

//- Main capture session — manages camera lifecycle and capture settings
public final class CaptureSession {
    public final CaptureSettings captureSettings;
    public final CameraController camera;
    public CaptureResultListener captureListener;
    public final SessionSettings settings;
    public boolean useSegmentation;
    public boolean autoFocus;
    public final Object lock;
    public SessionState state;

    /**
     * The controller starts right away. segmentation selects still-capture mode, and video mode is
     * always off here.
     */
    public CaptureSession(Activity activity, n lifecycleOwner, PreviewView previewView, SessionSettings settingsObj, boolean segmentation) {
        settings = settingsObj;
        useSegmentation = segmentation;
        autoFocus = false;
        lock = new Object();
        CaptureSettings captureSettingsObj = new CaptureSettings();
        captureSettingsObj.lensFacing = 1;
        captureSettings = captureSettingsObj;
        camera = new CameraController(lifecycleOwner, activity, previewView, captureSettingsObj);
        // Set before start so that frames from the controller can reach this session.
        camera.session = this;
        camera.start(segmentation, false);
    }

    /**
     * Outside frame mode, the analyzer pauses for timeoutMillis after the mark. With the default
     * 3000, a mark at t lets frames through again from t + 3000.
     */
    public final void markCaptureTime() {
        if (!camera.frameMode) {
            // Record the current time so the analyzer waits for the timeout
            camera.lastFrameTime = System.currentTimeMillis();
        } else {
            // In frame mode, allow the next capture immediately
            camera.lastFrameTime = -1L;
        }
    }

    // Enables or disables frame analysis and tracks its timing events
    public final void updateAnalysis(boolean enabled, SessionState sessionState) {
        if (camera != null) {
            camera.active.set(enabled);
            // The bypass window is rescheduled on every call, even when the flag does not change.
            camera.overlayProcessor.scheduleBypassWindow(enabled);
            // Timing events fire only on transitions: one start when analysis becomes active, one
            // end when it stops.
            if (camera.isAnalysisActive()) {
                if (!camera.analysisStarted) {
                    camera.analysisStarted = true;
                    // Start a timing event for the current segmentation side
                    AtomicBoolean enabledFlag = AppLog.enabled;
                    String event = null;
                    // States other than the two segmentation sides open no timing event, but
                    // analysisStarted is still set.
                    if (sessionState != null) {
                        if (sessionState == SessionState.FRONT_SEGMENTATION) {
                            event = "TS_TF_Frontside";
                        } else if (sessionState == SessionState.BACK_SEGMENTATION) {
                            event = "TS_TF_Backside";
                        }
                    }

                    camera.analysisEvent = event;
                    if (event != null) {
                        AppLog.startEvent(event);
                    }
                }
            } else if (camera.analysisStarted) {
                camera.analysisStarted = false;
                String event = camera.analysisEvent;
                if (event != null) {
                    AppLog.endEvent(event);
                    camera.analysisEvent = null;
                }
            }
        }
    }

    public final boolean isRunning() {
        if (camera != null) {
            return camera.isAnalysisActive();
        }
        return false;
    }

    // Switches capture modes, rebinding the camera if it is open or starting it otherwise
    public final void updateSettings(boolean segmentation, boolean autoFocusMode) {
        // autoFocusMode is passed on as videoMode.
        useSegmentation = segmentation;
        autoFocus = autoFocusMode;
        // An open camera is rebound in place, using the same lens rules as onCameraProviderReady;
        // keep the two in step. Otherwise the provider is fetched and started again.
        if (camera.cameraOpen.get()) {
            CameraController cameraObj = camera;
            cameraObj.frameMode = segmentation;
            cameraObj.videoMode = autoFocusMode;
            try {
                if (cameraObj.cameraProvider.i(t.c) && cameraObj.captureSettings.lensFacing == 1) {
                    cameraObj.lensFacing = cameraObj.captureSettings.lensFacing;
                } else if (cameraObj.cameraProvider.i(t.b)) {
                    int selectedFacing = cameraObj.captureSettings.lensFacing;
                    if (selectedFacing == 0) {
                        cameraObj.lensFacing = selectedFacing;
                    }
                }

                cameraObj.startCamera();
            } catch (Exception e11) {
                e11.printStackTrace();
            }

        } else {
            camera.start(segmentation, autoFocusMode);
        }

    }
}
