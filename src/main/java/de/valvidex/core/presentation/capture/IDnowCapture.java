/*
 * Wraps one camera, created and opened on the back lens in the constructor, and routes the frames
 * it delivers through the IDnowCameraListener callbacks. In manual mode, each captured image is
 * turned into a bitmap and JPEG-compressed at the configured quality. It is stored through
 * IDnowDataStorageManager under the session state last passed to captureImage, and then
 * CaptureFinished is notified. In other modes, frames are pushed into the IDnowDataCenter and its
 * listeners are triggered. Lens and mode switches reopen the camera only when the requested lens,
 * manual flag or video flag differs from the current ones; most other methods forward to the
 * camera.
 */
package de.valvidex.core.presentation.capture;

import android.app.Activity;
import android.graphics.RectF;

import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.model.IDnowBitmap;
import de.valvidex.core.data.model.IDnowImageBuffer;
import de.valvidex.core.domain.storage.IDnowCustomerConfig;
import de.valvidex.core.domain.storage.IDnowDataCenter;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.presentation.capture.tensorflow.IDnowTFOverlayView;
import de.valvidex.core.presentation.capture.tensorflow.IDnowTensorFlowUIFeedback;
import de.valvidex.core.util.BitmapConverter;

public class IDnowCapture implements IDnowCameraBase.IDnowCameraListener {

    private CaptureFinished captureFinished;
    /**
     * Written only by captureImage and used as the storage key for manual captures, so
     * captureImage must run before the matching onImageCaptured callback.
     */
    private SessionState sessionState;
    private final IDnowDataCenter dataCenter;

    /**
     * These two flags are the current mode: reopenCamera updates them and resetCameraIfNeeded
     * compares requests against them.
     */
    private boolean isUsingManualCapture;
    private boolean isUsingVideoCapture;

    /**
     * Private and taken only in onImageCaptured, so concurrent callbacks cannot interleave one
     * frame's image push with another frame's plane push.
     */
    private final Object lock;

    private final IDnowCameraBase iDnowCamera;

    /**
     * Passed to createCamera and returned by getCameraData; the switch methods write cameraId here
     * before calling reopenCamera.
     */
    private final IDnowCameraData cameraData;

    public IDnowCapture(Activity activity, LifecycleOwner owner, PreviewView mCameraView, IDnowDataCenter dataCenter, boolean isUsingManualCapture) {
        this.dataCenter = dataCenter;
        this.isUsingManualCapture = isUsingManualCapture;
        this.isUsingVideoCapture = false;
        lock = new Object();

        cameraData = new IDnowCameraData();
        cameraData.cameraId = CameraSelector.LENS_FACING_BACK;

        iDnowCamera = IDnowCameraBase.createCamera( owner, activity, mCameraView, cameraData);
        iDnowCamera.setListener(this);
        // Starts non-video, matching isUsingVideoCapture set to false above.
        iDnowCamera.open(isUsingManualCapture, false);
    }

    public void onActivityDestroyed() {
        iDnowCamera.destroy();
    }

    public void startManualPollingForSF(CameraXImageProcessor.ManualPollingInterface manualPolling) {
        iDnowCamera.startManualPollingForSF(manualPolling);
    }

    public void stopManualPollingForSF() {
        iDnowCamera.stopManualPollingForSF();
    }

    public void startAutoCaptureWithDelay() {
        iDnowCamera.startAutoCaptureWithDelay();
    }
    /**
     * Requests the back lens, non-manual and with video; nothing happens if the camera is already
     * in exactly that state.
     */
    public void switchToVideoRecording() {
        switchToBackCamera(false, true);
    }
    /**
     * The flags are stored first, so later resetCameraIfNeeded calls compare against the new mode.
     * An already open camera is reconfigured via onCameraFacingSwitched instead of being opened
     * again.
     */
    public void reopenCamera(boolean isUsingManualCapture, boolean isUsingVideoCapture) {
        this.isUsingManualCapture = isUsingManualCapture;
        this.isUsingVideoCapture = isUsingVideoCapture;

        if (iDnowCamera.isOpen()) {
            iDnowCamera.onCameraFacingSwitched(isUsingManualCapture, isUsingVideoCapture);
        } else {
            iDnowCamera.open(isUsingManualCapture, isUsingVideoCapture);
        }
    }

    @Override
    public void onManualCaptureFailed() {
        if(captureFinished != null) {
            captureFinished.onCaptureError();
        }
    }
    /**
     * The plane buffer is stored even when the orchestrator instance or imageBuffer is null. The
     * image path runs only when both exist.
     */
    private void handleManualCaptureImage(IDnowImageBuffer imageBuffer, IDnowImageBuffer planeBuffer) {
        IDnowDataStorageManager.getInstance().setPlaneBuffer(sessionState, planeBuffer);

        IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
        if (instance!= null) {
            BitmapConverter converter = new BitmapConverter();

            if (imageBuffer != null) {

                final int width = imageBuffer.getWidth();
                final int height = imageBuffer.getHeight();

                IDnowBitmap bitmap = converter.toBitmap(imageBuffer.bytes(), width, height);

                // The raw buffer is stored next to the JPEG, and the JPEG keeps the buffer's
                // original width and height.
                IDnowDataStorageManager.getInstance().storeManualCaptureImageBuffer(sessionState, imageBuffer);

                byte[] jpegImage = converter.compress(bitmap, IDnowCustomerConfig.getInstance().getImageQuality());

                IDnowDataStorageManager.getInstance().storeManualCaptureImageBytes(sessionState, jpegImage, width, height);
                captureFinished.onCaptureFinished();
            }

        }
    }

    @Override
    public void onImageCaptured(IDnowImageBuffer imageBuffer, IDnowImageBuffer planeBuffer) {
        // Security frames are notified for every frame, before the mode branch.
        dataCenter.notifySecurityFrames(imageBuffer, planeBuffer);
        if (isUsingManualCapture) {
            handleManualCaptureImage(imageBuffer, planeBuffer);
        } else {
            synchronized (lock) {
                dataCenter.pushNewImage(imageBuffer);
                dataCenter.pushNewPlane(planeBuffer);
            }
            // Called outside the lock, so listener work does not hold it.
            dataCenter.triggerListeners();
        }
    }

    /**
     * Example: already on the front lens with manual=true and video off, switchToFront(true) finds
     * nothing different and does nothing.
     */
    public void switchToFront(boolean isManual){
        if (resetCameraIfNeeded(CameraSelector.LENS_FACING_FRONT, isManual, false)) {
            cameraData.cameraId = CameraSelector.LENS_FACING_FRONT;
            reopenCamera(isManual, false);
        }
    }
    public void switchToBackCamera(boolean isManual, boolean isVideo) {
        if (resetCameraIfNeeded(CameraSelector.LENS_FACING_BACK, isManual, isVideo)) {
            cameraData.cameraId = CameraSelector.LENS_FACING_BACK;
            reopenCamera(isManual, isVideo);
        }
    }

    public void turnOnFlashLight() {
        if (iDnowCamera != null) {
            // Skips the call when the flashlight is already on.
            if(!iDnowCamera.isFlashLightOn()) {
                iDnowCamera.turnOnFlashLight();
            }
        }
    }

    public void turnOffFlashLight() {
        if (iDnowCamera != null) {
            iDnowCamera.turnOffFlashLight();
        }
    }

    public boolean isFlashLightOn() {
        if (iDnowCamera != null) {
            return iDnowCamera.isFlashLightOn();
        }
        return false;
    }

    public void setupTensorFlow(IDnowTFOverlayView overlayView, IDnowTensorFlowUIFeedback uiFeedback, RectF overlayFrameAoi) {
        if (iDnowCamera != null) {
            iDnowCamera.setupTensorFlow(overlayView, uiFeedback, overlayFrameAoi);
        }
    }

    public void doTensorFlowDetection(boolean isTensorFlowActive, SessionState state) {
        if (iDnowCamera != null) {
            iDnowCamera.doTensorFlowDetection(isTensorFlowActive, state);
        }
    }

    public boolean isUsingTensorFlowDetection() {
        if (iDnowCamera != null) {
            return iDnowCamera.isUsingTensorFlowDetection();
        }
        return false;
    }

    public void startRecordingVideo() {
        if (iDnowCamera != null) {
            iDnowCamera.startRecordingVideo();
        }
    }

    public void stopRecordingVideo() {
        if (iDnowCamera != null) {
            iDnowCamera.stopRecordingVideo();
        }
    }

    public void uploadVideo() {
        if(iDnowCamera != null) {
            iDnowCamera.uploadVideo();
        }
    }

    /**
     * Returns true if any one of lens, manual flag or video flag differs. Example: back lens,
     * manual false, video false, then switchToBackCamera(false, true) finds the video flag differs
     * and returns true.
     */
    private boolean resetCameraIfNeeded(int facing, boolean isStaticCapture, boolean isVideoCapture) {
        return  cameraData.cameraId != facing ||
                this.isUsingManualCapture != isStaticCapture ||
                this.isUsingVideoCapture != isVideoCapture;
    }


    public void captureImage(SessionState sessionState) {
        // Set before takePicture so that the resulting capture is stored under this session.
        this.sessionState = sessionState;
        if (iDnowCamera != null) {
            iDnowCamera.takePicture();
        }
    }

    public boolean isOpen() {
        return (iDnowCamera != null) && iDnowCamera.isOpen();
    }

    public void setCaptureFinished(CaptureFinished captureFinished) {
        this.captureFinished = captureFinished;
    }

    public IDnowCameraData getCameraData() {
        return cameraData;
    }

    /**
     * onCaptureFinished fires after a manual image is stored; onCaptureError fires when the camera
     * reports a failed manual capture.
     */
    public interface CaptureFinished{
        void onCaptureFinished();
        void onCaptureError();
    }
}
