package de.valvidex.core.capture;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.widget.Toast;

import androidx.camera.core.J;
import androidx.camera.core.W;
import androidx.camera.core.q0;
import androidx.camera.core.t;
import androidx.camera.video.O;
import androidx.camera.video.V;
import androidx.camera.video.g0;
import androidx.camera.video.t0;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.n;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.capture.tensorflow.CardDetectionHelper;
import de.valvidex.core.capture.tensorflow.IdCardModelLoader;
import de.valvidex.core.capture.tensorflow.QualityModelLoader;
import de.valvidex.core.capture.video.VideoOutput;
import de.valvidex.core.capture.video.VideoRecording;
import de.valvidex.core.data.AppConfig2;
import de.valvidex.core.data.BitmapWrapper;
import de.valvidex.core.data.CaptureParams;
import de.valvidex.core.data.SecurityFrameListener;
import de.valvidex.core.data.SessionData;
import de.valvidex.core.data.SessionSettings;
import de.valvidex.core.data.rest.IDnowRecording;
import de.valvidex.core.util.AppSettings;
import de.valvidex.core.util.LocalizedStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

//- Central CameraX controller managing the full camera lifecycle
//- Handles video, still capture and image analysis modes
//- Releases the TFLite card detection resources on shutdown
public final class CameraController extends CaptureSessionBase implements CaptureCallbacks {

    public Activity activity;
    public int lensFacing;
    public final n lifecycleOwner;
    public final PreviewView previewView;
    public final CaptureSettings captureSettings;
    public final CardDetectionHelper overlayProcessor;
    public androidx.camera.core.l camera;
    public androidx.camera.lifecycle.g cameraProvider;
    public W imageCapture;
    public J imageAnalysis;
    public V videoCapture;
    public g0 videoRecorder;
    public VideoRecording videoRecording;
    public YuvFrameProcessor recordingHandler;
    public boolean videoMode;
    /**
     * -2 means no capture mark and -1 lets the analyzer run at once. Any other value is the mark
     * time from System.currentTimeMillis.
     */
    public long lastFrameTime;
    public boolean frameMode;
    /**
     * Milliseconds the analyzer waits after a capture mark. The default is 3000 when AppSettings
     * has no captureTimeout.
     */
    public final long timeoutMillis;
    /**
     * Follows the camera's OPEN and CLOSED states. CaptureSession.updateSettings uses it to choose
     * between rebinding and a full start.
     */
    public final AtomicBoolean cameraOpen;
    public final AtomicBoolean active;
    /**
     * A single thread runs both the analyzer and the video record events, so they never run at the
     * same time.
     */
    public final ExecutorService executor;
    public final Display display;
    public final int displayId;
    public final OrientationListener orientationListener;
    public final DisplayManager displayManager;

    public CameraController(n lifecycleOwner,
                            Activity activity,
                            PreviewView previewView,
                            CaptureSettings captureSettings) {
        // 1 is also the only facing for which isAnalysisActive can return true.
        this.lensFacing = 1;
        this.videoMode = false;
        this.lastFrameTime = -2L;
        Integer captureTimeout = AppSettings.get().captureTimeout;
        this.timeoutMillis = captureTimeout == null ? 3000L : captureTimeout;
        this.cameraOpen = new AtomicBoolean(false);
        this.active = new AtomicBoolean(false);
        this.analysisStarted = false;
        this.analysisEvent = null;
        this.orientationListener = new OrientationListener(this);
        Object displayService = activity.getSystemService("display");
        this.displayManager = (DisplayManager) displayService;
        ExecutorService ex = Executors.newSingleThreadExecutor();
        this.executor = ex;
        // With a null handler, DisplayManager delivers callbacks on the looper of the constructing
        // thread. This constructor therefore needs a thread with a looper.
        this.displayManager.registerDisplayListener(this.orientationListener, null);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        this.display = defaultDisplay;
        this.displayId = defaultDisplay.getDisplayId();
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.captureSettings = captureSettings;
        CardDetectionHelper detHelper = new CardDetectionHelper(activity);
        this.overlayProcessor = detHelper;
        // Built last because it needs the detection helper created just above.
        this.frameHandler = new FrameProcessor(this, captureSettings, detHelper);
    }

    // Binds camera use cases to the lifecycle owner
    public final void startCamera() {
        // startCamera runs again once the provider future resolves; until then there is nothing to
        // bind.
        if (cameraProvider == null) {
            return;
        }
        t lensSelector = new t.a().d(lensFacing).b();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int maxPx = Math.max(metrics.widthPixels, metrics.heightPixels);
        int minPx = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Example: a 2400x1080 screen gives 2.22. That is 0.44 from 16:9 and 0.89 from 4:3, so
        // aspectRatio stays 1. An exact tie goes to 4:3.
        double ratio = (double) maxPx / minPx;
        int aspectRatio = 1;
        // Pick 4:3 (0) or 16:9 (1), whichever is closer to the screen ratio
        if (Math.abs(ratio - (4.0d / 3.0d)) <= Math.abs(ratio - (16.0d / 9.0d))) {
            aspectRatio = 0;
        }
        int displayRotation = this.display.getRotation();
        // Stored so frame consumers know the rotation the use cases were built with.
        this.captureSettings.rotation = displayRotation;
        q0 preview = new q0.a().k(aspectRatio).d(displayRotation).e();
        this.cameraProvider.p();
        // Any binding failure is reported through reportCaptureError. The camera is then left
        // unbound and cameraOpen is not updated.
        try {
            // Exactly one use case is bound next to the preview. videoMode wins when both flags
            // are set.
            if (this.videoMode) {
                O recorder = new O.j().d(buildQualitySelector()).b();
                this.videoRecorder = g0.X0(recorder);
                this.camera = cameraProvider.e(lifecycleOwner, lensSelector, preview, this.videoRecorder);
            } else if (frameMode) {
                this.imageCapture = new W.b().i(0).k(DEFAULT_PREVIEW_SIZE).d(displayRotation).h(35).e();
                this.camera = cameraProvider.e(lifecycleOwner, lensSelector, preview, this.imageCapture);
            } else {
                this.imageAnalysis = new J.c().j(DEFAULT_PREVIEW_SIZE).o(aspectRatio).d(displayRotation).h(0).l(1).e();
                this.imageAnalysis.n0(this.executor, new FrameAnalyzer(this.frameHandler));
                this.camera = cameraProvider.e(lifecycleOwner, lensSelector, preview, this.imageAnalysis);
            }
            preview.i0(this.previewView.getSurfaceProvider());
            androidx.camera.core.l boundCamera = this.camera;
            // Camera state is observed only when a camera was actually bound.
            if (boundCamera != null) {
                observeCameraState(boundCamera.c());
            }
        } catch (Exception ec) {
            reportCaptureError();
        }
    }

    public final void observeCameraState(androidx.camera.core.r cameraInfo) {
        cameraInfo.b().i(lifecycleOwner, observed -> {
            androidx.camera.core.u stateVal = (androidx.camera.core.u) observed;
            // Only OPEN and CLOSED change cameraOpen; any other state keeps the last value.
            switch (stateVal.d()) {
                case CLOSED:
                    CameraController.this.cameraOpen.set(false);
                    break;
                case OPEN:
                    CameraController.this.cameraOpen.set(true);
                    break;
                default:
                    break;
            }
        });
    }

    public final void onVideoRecordEvent(t0 event) {
        if (event instanceof t0.d) {
        } else if (event instanceof t0.b) {
        } else if (!(event instanceof t0.c)) {
            if (event instanceof t0.a) {
                t0.a finalizeEvent = (t0.a) event;
                // When j() is 0, the recording is marked finished, and its file is deleted unless
                // the orchestrator holds a pending recording. Any other value cancels the
                // recording.
                if (finalizeEvent.j() == 0) {
                    videoRecording.finished = true;
                    if (IDnowOrchestrator.getInstance().pendingRecording == null) {
                        videoRecording.outputFile.delete();
                    }
                } else {
                    videoRecording.cancel();
                }
            }
        }

        androidx.camera.video.W videoEventWrapper = event.d();
        videoEventWrapper.b();
        videoEventWrapper.c();
    }

    public final void onCameraProviderReady(com.google.common.util.concurrent.d future) {
        try {
            this.cameraProvider = (androidx.camera.lifecycle.g) future.get();
            // Facing 1 needs t.c available and a requested facing of 1. Facing 0 is used only when
            // t.b is available and 0 was requested. Otherwise lensFacing keeps its earlier value.
            if (this.cameraProvider.i(t.c) && this.captureSettings.lensFacing == 1) {
                this.lensFacing = this.captureSettings.lensFacing;
            } else if (this.cameraProvider.i(t.b)) {
                int back = this.captureSettings.lensFacing;
                if (back == 0) {
                    this.lensFacing = back;
                }
            }
            // Any exception, including one from future.get(), is printed and the camera is not
            // started.
            startCamera();
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    // Receives a captured frame and propagates it to the active capture session
    public final void onFrameCaptured(CaptureParams frameParam, CaptureParams maskParam) {
        // Frames that arrive before a session is attached are dropped.
        CaptureSession session = this.session;
        if (session != null) {
            SessionSettings settings = session.settings;
            SecurityFrameListener securityListener = settings.securityListener;
            // The security listener sees every frame, in both segmentation and non-segmentation
            // modes.
            if (securityListener != null) {
                securityListener.onSecurityFrameAvailable(frameParam, maskParam);
            }
            if (session.useSegmentation) {
                AppConfig2 config = AppConfig2.getInstance();
                SessionState sessionState = session.state;
                if (sessionState != null) {
                    switch (sessionState) {
                        case FRONT_SEGMENTATION:
                            // Masks are kept only for the two segmentation states; other states
                            // store no mask.
                            config.frontMaskParams = maskParam;
                            break;
                        case BACK_SEGMENTATION:
                            config.backMaskParams = maskParam;
                            break;
                        default:
                            break;
                    }
                }
                // Without a context, the frame is neither decoded nor stored, and
                // onCaptureFinished is not called.
                if (IDnowOrchestrator.getContext() != null) {
                    SessionData sessionData = new SessionData();
                    BitmapWrapper wrapper = sessionData.decodeFrame(frameParam.data, frameParam.width, frameParam.height);
                    AppConfig2 config2 = AppConfig2.getInstance();
                    SessionState sessionState2 = session.state;
                    if (sessionState2 != null) {
                        switch (sessionState2) {
                            case FRONT_SEGMENTATION:
                                config2.frontParams = frameParam;
                                break;
                            case BACK_SEGMENTATION:
                                config2.backParams = frameParam;
                                break;
                            case FACE_FRONTAL_IMAGE_VERIFICATION:
                                config2.faceParams = frameParam;
                                break;
                            default:
                                config2.defaultParams = frameParam;
                                break;
                        }
                    }
                    // The JPEG quality is read from AppSettings on every frame, so a change
                    // applies to the next capture.
                    byte[] jpegData = sessionData.encodeJpeg(wrapper, AppSettings.get().getJpegQuality());
                    AppConfig2 config3 = AppConfig2.getInstance();
                    SessionState sessionState3 = session.state;
                    config3.captureHeight = frameParam.height;
                    config3.captureWidth = frameParam.width;
                    if (sessionState3 != null) switch (sessionState3) {
                        case FRONT_SEGMENTATION:
                            config3.frontJpeg = jpegData;
                            break;
                        case BACK_SEGMENTATION:
                            config3.backJpeg = jpegData;
                            break;
                        case FACE_FRONTAL_IMAGE_VERIFICATION:
                            config3.faceJpeg = jpegData;
                            break;
                        default:
                            config3.defaultJpeg = jpegData;
                            break;
                    }
                    session.captureListener.onCaptureFinished();
                }
            } else {
                // Only the two adds are held under session.lock, so a frame and its mask stay
                // paired. flush runs after the lock is released.
                synchronized (session.lock) {
                    SessionSettings settings2 = session.settings;
                    settings2.addFrame(frameParam);
                    settings2.addSecondFrame(maskParam);
                }
                session.settings.flush();
            }
        }
    }

    // Starts the camera provider and binds use cases
    public final void start(boolean isFrameMode, boolean isVideoMode) {
        // The modes are set before the provider future is requested, so startCamera binds the
        // matching use case when the future resolves.
        this.frameMode = isFrameMode;
        this.videoMode = isVideoMode;
        com.google.common.util.concurrent.d cameraProviderFuture = androidx.camera.lifecycle.g.g(this.activity);
        cameraProviderFuture.a(
                () -> onCameraProviderReady(cameraProviderFuture),
                androidx.core.content.a.h(this.activity)
        );
    }

    // Checks whether the given video quality is supported on this device
    public final boolean isQualitySupported(androidx.camera.video.u quality) {
        if (androidx.camera.video.x.j(camera.c(), quality)) {
            Size sizeImpl = androidx.camera.video.x.i(camera.c(), quality);
            IDnowRecording recordingConfig = AppConfig2.getInstance().recording;
            // Either orientation passes. With a 1280x720 minimum, a 720x1280 size is accepted
            // through the swapped comparison.
            return sizeImpl.getWidth() >= recordingConfig.getMinWidth()
                    && sizeImpl.getHeight() >= recordingConfig.getMinHeight()
                    || sizeImpl.getWidth() >= recordingConfig.getMinHeight()
                    && sizeImpl.getHeight() >= recordingConfig.getMinWidth();
        } else {
            return false;
        }
    }

    // Releases camera resources and unregisters listeners
    public final void release() {
        // With activity cleared, a later reportCaptureError throws NullPointerException, which
        // that method catches and prints.
        this.activity = null;
        // shutdown refuses new tasks but lets already queued ones finish.
        this.executor.shutdown();
        this.displayManager.unregisterDisplayListener(this.orientationListener);
        CardDetectionHelper detHelper = this.overlayProcessor;
        // Each helper thread is quit first, and its pending timeout runnable is removed after.
        detHelper.helperThread.quit();
        Runnable timeout = detHelper.noDocumentTimeout;
        if (timeout != null) {
            detHelper.helperHandler.removeCallbacks(timeout);
        }
        detHelper.qualityTimeoutThread.quit();
        Runnable bypassTimeout = detHelper.bypassTimeout;
        if (bypassTimeout != null) {
            detHelper.qualityTimeoutHandler.removeCallbacks(bypassTimeout);
        }
        // These interpreters are static fields, so this closes them for every controller; both are
        // nulled once closed.
        org.tensorflow.lite.d detector = IdCardModelLoader.detector;
        if (detector != null) {
            detector.close();
        }
        IdCardModelLoader.detector = null;
        org.tensorflow.lite.d tfLite = QualityModelLoader.qualityInterpreter;
        if (tfLite != null) {
            tfLite.close();
        }
        QualityModelLoader.qualityInterpreter = null;

        V vc = videoCapture;
        if (vc != null) {
            vc.k();
            videoCapture = null;
        }
    }

    // Builds the best available video quality selector
    public final androidx.camera.video.x buildQualitySelector() {
        // Qualities are added from highest to lowest, so the selector lists the largest one that
        // meets the recording minimum first.
        ArrayList<androidx.camera.video.u> qualities = new ArrayList<>();
        androidx.camera.video.u quality2160p = androidx.camera.video.u.e;
        if (isQualitySupported(quality2160p)) {
            qualities.add(quality2160p);
        }
        androidx.camera.video.u quality1080p = androidx.camera.video.u.a;
        if (isQualitySupported(quality1080p)) {
            qualities.add(quality1080p);
        }
        androidx.camera.video.u quality720p = androidx.camera.video.u.b_4;
        if (isQualitySupported(quality720p)) {
            qualities.add(quality720p);
        }
        androidx.camera.video.u quality480p = androidx.camera.video.u.c;
        if (isQualitySupported(quality480p)) {
            qualities.add(quality480p);
        }
        androidx.camera.video.u quality360p = androidx.camera.video.u.d;
        if (isQualitySupported(quality360p)) {
            qualities.add(quality360p);
        }
        // Always-added fallback quality
        qualities.add(androidx.camera.video.u.f);

        // u.f is always appended last, so the list is never empty even when no other quality
        // passes.
        return androidx.camera.video.x.d(qualities);
    }

    /**
     * Toast needs the UI thread, and reportCaptureError posts this call there.
     */
    public final void showCaptureError() {
        Toast.makeText(
                activity,
                LocalizedStrings.get("idnow.platform.ocr.manual.camera.error", "Error taking picture. Please try again"),
                Toast.LENGTH_SHORT
        ).show();
        CaptureSession captureSession = session;
        if (captureSession != null) {
            CaptureResultListener captureListener = captureSession.captureListener;
            if (captureListener != null) {
                captureListener.onCaptureError();
            }
        }
    }

    // Shows the capture error on the UI thread
    public final void reportCaptureError() {
        Activity activity2 = activity;
        try {
            activity2.runOnUiThread(this::showCaptureError);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    // Returns true when image analysis should process the current frame
    public final boolean isAnalysisActive() {
        // Analysis needs all of these: the active flag set, neither still nor video mode, and a
        // requested facing of 1.
        return active.get() && !frameMode && !videoMode && captureSettings.lensFacing == 1;
    }

    // Starts video recording to a file
    public final void startRecording() {
        // This only has an effect once startCamera has bound the recorder in video mode; otherwise
        // nothing happens.
        g0 recorderUseCase = videoRecorder;
        if (recorderUseCase != null) {
            videoRecording = new VideoRecording(
                    new VideoOutput(IDnowOrchestrator.getContext()),
                    null
            );
            File file = new File(videoRecording.outputFile.getAbsolutePath());
            androidx.camera.video.p outputOptions = new androidx.camera.video.p.a(file).a();
            // Record events arrive on the shared single-thread executor.
            videoCapture = ((O) recorderUseCase.z0()).g0(
                    IDnowOrchestrator.getContext(),
                    outputOptions
            ).h(
                    executor,
                    (event) -> onVideoRecordEvent((t0) event)
            );
        }
    }

    /**
     * Target resolution for both the still capture and the analysis use cases.
     */
    public static final Size DEFAULT_PREVIEW_SIZE = new Size(1280, 720);
    /**
     * Name of the timing event currently open, or null. CaptureSession.updateAnalysis sets and
     * clears it.
     */
    public String analysisEvent;
    public final FrameProcessor frameHandler;
    /**
     * True from the start of that timing event until it ends.
     */
    public boolean analysisStarted;
}
