package de.dallavex.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * The camera is a device, which Robolectric lacks. These shadows stand at CameraX's device side:
 * the camera provider opens no camera, and a capture delivers the frame that the test holds up to
 * the lens (as the JPEG an in-memory capture gives), or fails as a camera does when none is there.
 * Use with {@code @Config(shadows = {FakeCamera.Provider.class, FakeCamera.Capture.class},
 * instrumentedPackages = {"androidx.camera.lifecycle", "androidx.camera.core"})}.
 */
public final class FakeCamera {

    private static Bitmap frame;
    private static int rotationDegrees;

    private FakeCamera() {}

    /** What the camera sees from now on; null for a camera that fails to capture. */
    public static void holdUp(Bitmap frame, int rotationDegrees) {
        FakeCamera.frame = frame;
        FakeCamera.rotationDegrees = rotationDegrees;
    }

    @Implements(ProcessCameraProvider.class)
    public static class Provider {
        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                    ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl.class,
                            new LifecycleCameraProviderImpl())));
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return null;
        }
    }

    @Implements(ImageCapture.class)
    public static class Capture {
        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            if (frame == null) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCapture.ERROR_CAPTURE_FAILED, "no picture", null)));
                return;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
            executor.execute(() -> callback.onCaptureSuccess(
                    new JpegImage(jpeg.toByteArray(), frame.getWidth(), frame.getHeight(), rotationDegrees)));
        }
    }

    private static final class JpegImage implements ImageProxy, ImageInfo, ImageProxy.PlaneProxy {
        private final byte[] jpeg;
        private final int width;
        private final int height;
        private final int rotation;
        private Rect cropRect;

        JpegImage(byte[] jpeg, int width, int height, int rotation) {
            this.jpeg = jpeg;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.cropRect = new Rect(0, 0, width, height);
        }

        @Override public void close() {}
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect; }
        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[]{this}; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Image getImage() { return null; }
        @Override public int getRowStride() { return 0; }
        @Override public int getPixelStride() { return 0; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return 0; }
        @Override public int getRotationDegrees() { return rotation; }
        @Override public Matrix getSensorToBufferTransformMatrix() { return new Matrix(); }
        @Override public void populateExifData(ExifData.Builder builder) {}
    }
}
