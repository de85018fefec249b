package de.dallavex.identityvideo.sdk;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.opentok.android.BaseVideoCapturer;

import java.io.IOException;
import java.util.List;

/**
 * Camera capturer of the call: NV21 frames of the main or front camera go to the video session
 * and to the ImageProcessor (the call screen takes its screenshots from them). The flash light
 * works on the main camera only.
 */
@SuppressWarnings("deprecation")
public class CustomVideoCapturer extends BaseVideoCapturer implements BaseVideoCapturer.CaptureSwitch {

    private static final String TAG = "CustomVideoCapturer";
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private static final int FPS = 30;

    public interface ImageProcessor {
        void processor(byte[] data, int rotation, int width, int height);
    }

    private final Context context;
    private ImageProcessor imageProcessor;
    private Camera camera;
    private int cameraIndex;
    private boolean captureStarted;
    private boolean flashOn;
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);

    public CustomVideoCapturer(Context context) {
        this.context = context;
        cameraIndex = getFrontCameraIndex();
    }

    public CustomVideoCapturer setImageProcessor(ImageProcessor imageProcessor) {
        this.imageProcessor = imageProcessor;
        return this;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    public int getMainCameraIndex() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public int getFrontCameraIndex() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean isFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public void init() {
        camera = Camera.open(cameraIndex);
    }

    @Override
    public int startCapture() {
        if (camera == null) {
            return -1;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        camera.setPreviewCallback((data, cam) -> onFrame(data));
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            Log.e(TAG, "No preview texture", e);
            return -1;
        }
        camera.startPreview();
        captureStarted = true;
        return 0;
    }

    private void onFrame(byte[] data) {
        int rotation = getFrameRotation();
        boolean mirror = isFrontCamera();
        provideByteArrayFrame(data, NV21, WIDTH, HEIGHT, rotation, mirror);
        if (imageProcessor != null) {
            imageProcessor.processor(data, rotation, WIDTH, HEIGHT);
        }
    }

    private int getFrameRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        int display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = display == Surface.ROTATION_90 ? 90 : display == Surface.ROTATION_180 ? 180 : display == Surface.ROTATION_270 ? 270 : 0;
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
    }

    @Override
    public int stopCapture() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        captureStarted = false;
        return 0;
    }

    @Override
    public void destroy() {
        if (camera != null) {
            stopCapture();
            camera.release();
            camera = null;
        }
    }

    @Override
    public boolean isCaptureStarted() {
        return captureStarted;
    }

    @Override
    public CaptureSettings getCaptureSettings() {
        CaptureSettings settings = new CaptureSettings();
        settings.width = WIDTH;
        settings.height = HEIGHT;
        settings.fps = FPS;
        settings.format = NV21;
        return settings;
    }

    @Override
    public void onPause() {
        if (captureStarted) {
            stopCapture();
            captureStarted = true;
        }
    }

    @Override
    public void onResume() {
        if (captureStarted) {
            startCapture();
        }
    }

    @Override
    public void cycleCamera() {
        swapCamera(isFrontCamera() ? getMainCameraIndex() : getFrontCameraIndex());
    }

    @Override
    public int getCameraIndex() {
        return cameraIndex;
    }

    @Override
    public void swapCamera(int index) {
        boolean wasStarted = captureStarted;
        destroy();
        cameraIndex = index;
        flashOn = false;
        init();
        if (wasStarted) {
            startCapture();
        }
    }

    public void toggleFlashLight() {
        toggleFlashLight(!flashOn);
    }

    public void toggleFlashLight(boolean on) {
        if (camera == null || isFrontCamera()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            flashOn = on;
        }
    }
}
