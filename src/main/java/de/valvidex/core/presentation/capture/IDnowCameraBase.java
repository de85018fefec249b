package de.valvidex.core.presentation.capture;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.model.IDnowImageBuffer;
import de.valvidex.core.presentation.capture.tensorflow.IDnowTFOverlayView;
import de.valvidex.core.presentation.capture.tensorflow.IDnowTensorFlowHelper;
import de.valvidex.core.presentation.capture.tensorflow.IDnowTensorFlowUIFeedback;
import de.valvidex.core.util.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The camera of the capture screens, on CameraX: a preview, and either still pictures (manual
 * capture) or a stream of analysed frames (automatic capture). Both reach the listener as image
 * buffers. Where the device has no camera, the camera stays closed and a manual capture fails.
 */
public class IDnowCameraBase {

    public interface IDnowCameraListener {
        void onImageCaptured(IDnowImageBuffer imageBuffer, IDnowImageBuffer planeBuffer);

        void onManualCaptureFailed();
    }

    private static final long AUTO_CAPTURE_DELAY_MS = 1000;

    private final LifecycleOwner owner;
    private final Activity activity;
    private final PreviewView previewView;
    private final IDnowCameraData cameraData;
    private final Executor mainExecutor;

    private IDnowCameraListener listener;
    private ProcessCameraProvider cameraProvider;
    private Camera camera;
    private ImageCapture imageCapture;
    private boolean open;
    private boolean flashOn;

    private IDnowTensorFlowHelper tensorFlowHelper;
    private boolean tensorFlowActive;
    private CameraXImageProcessor.ManualPollingInterface manualPolling;
    private long autoCaptureFrom;

    private IDnowCameraBase(LifecycleOwner owner, Activity activity, PreviewView previewView, IDnowCameraData cameraData) {
        this.owner = owner;
        this.activity = activity;
        this.previewView = previewView;
        this.cameraData = cameraData;
        this.mainExecutor = ContextCompat.getMainExecutor(activity);
    }

    public static IDnowCameraBase createCamera(LifecycleOwner owner, Activity activity, PreviewView previewView, IDnowCameraData cameraData) {
        IDnowOrchestrator.getInstance().cameraInfo = cameraData;
        return new IDnowCameraBase(owner, activity, previewView, cameraData);
    }

    public void setListener(IDnowCameraListener listener) {
        this.listener = listener;
    }

    public void open(boolean isUsingManualCapture, boolean isUsingVideoCapture) {
        try {
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
            future.addListener(() -> {
                try {
                    cameraProvider = future.get();
                    bind(isUsingManualCapture);
                } catch (Exception e) {
                    EventTracker.log("Camera: not available: " + e.getMessage());
                }
            }, mainExecutor);
        } catch (Exception e) {
            EventTracker.log("Camera: not available: " + e.getMessage());
        }
    }

    private void bind(boolean isUsingManualCapture) {
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(cameraData.cameraId).build();
        List<UseCase> useCases = new ArrayList<>();
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        useCases.add(preview);
        if (isUsingManualCapture) {
            imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build();
            useCases.add(imageCapture);
        } else {
            imageCapture = null;
            ImageAnalysis analysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
            analysis.setAnalyzer(mainExecutor, this::analyze);
            useCases.add(analysis);
        }
        cameraProvider.unbindAll();
        camera = cameraProvider.bindToLifecycle(owner, selector, useCases.toArray(new UseCase[0]));
        open = true;
    }

    private void analyze(ImageProxy image) {
        try {
            IDnowImageBuffer frame = CameraXImageProcessor.toNv21(image);
            cameraData.orientation = frame.getOrientation();
            if (manualPolling != null) {
                manualPolling.onFrame(frame);
            }
            if (SystemClock.uptimeMillis() < autoCaptureFrom || listener == null) {
                return;
            }
            if (isUsingTensorFlowDetection()) {
                tensorFlowHelper.checkCardPositionAndQuality(frame, frame);
            } else {
                listener.onImageCaptured(frame, frame);
            }
        } finally {
            image.close();
        }
    }

    public void onCameraFacingSwitched(boolean isUsingManualCapture, boolean isUsingVideoCapture) {
        if (cameraProvider != null) {
            bind(isUsingManualCapture);
        } else {
            open(isUsingManualCapture, isUsingVideoCapture);
        }
    }

    public void destroy() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (tensorFlowHelper != null) {
            tensorFlowHelper.cleanup();
        }
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public void takePicture() {
        if (imageCapture == null) {
            if (listener != null) {
                listener.onManualCaptureFailed();
            }
            return;
        }
        imageCapture.takePicture(mainExecutor, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                IDnowImageBuffer picture = CameraXImageProcessor.fromJpeg(image);
                image.close();
                cameraData.orientation = picture.getOrientation();
                listener.onImageCaptured(picture, picture);
            }

            @Override
            public void onError(ImageCaptureException exception) {
                listener.onManualCaptureFailed();
            }
        });
    }

    public boolean isFlashLightOn() {
        return flashOn;
    }

    public void turnOnFlashLight() {
        setTorch(true);
    }

    public void turnOffFlashLight() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(on);
            flashOn = on;
        }
    }

    public void setupTensorFlow(IDnowTFOverlayView overlayView, IDnowTensorFlowUIFeedback uiFeedback, RectF overlayFrameAoi) {
        tensorFlowHelper = new IDnowTensorFlowHelper(activity);
        tensorFlowHelper.setDetectorListener((image, plane) -> listener.onImageCaptured(image, plane));
        tensorFlowHelper.setup(overlayView, uiFeedback, overlayFrameAoi);
    }

    public void doTensorFlowDetection(boolean isTensorFlowActive, SessionState state) {
        tensorFlowActive = isTensorFlowActive;
    }

    public boolean isUsingTensorFlowDetection() {
        return tensorFlowActive && tensorFlowHelper != null;
    }

    /** Video is recorded by the screen-recording service, not by this camera. */
    public void startRecordingVideo() {
        EventTracker.log("Camera: video recording runs in the recorder service");
    }

    public void stopRecordingVideo() {
        EventTracker.log("Camera: video recording runs in the recorder service");
    }

    public void uploadVideo() {
        EventTracker.log("Camera: video recording runs in the recorder service");
    }

    public void startManualPollingForSF(CameraXImageProcessor.ManualPollingInterface manualPolling) {
        this.manualPolling = manualPolling;
    }

    public void stopManualPollingForSF() {
        manualPolling = null;
    }

    /** Frames reach the listener only after a short delay, so the user can hold the document. */
    public void startAutoCaptureWithDelay() {
        autoCaptureFrom = SystemClock.uptimeMillis() + AUTO_CAPTURE_DELAY_MS;
    }
}
