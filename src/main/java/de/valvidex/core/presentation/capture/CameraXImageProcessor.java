package de.valvidex.core.presentation.capture;

import androidx.camera.core.ImageProxy;

import de.valvidex.core.data.model.IDnowImageBuffer;

import java.nio.ByteBuffer;

/** Turns CameraX images into the SDK's image buffers. */
public final class CameraXImageProcessor {

    /** Receives every preview frame while the security-feature polling runs. */
    public interface ManualPollingInterface {
        void onFrame(IDnowImageBuffer frame);
    }

    private CameraXImageProcessor() {
    }

    /** A still capture: its JPEG bytes. */
    public static IDnowImageBuffer fromJpeg(ImageProxy image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new IDnowImageBuffer(bytes, image.getWidth(), image.getHeight(), IDnowImageBuffer.Type.JPEG, image.getImageInfo().getRotationDegrees());
    }

    /** A YUV_420_888 analysis frame as NV21 (Y plane, then interleaved V and U). */
    public static IDnowImageBuffer toNv21(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        int index = 0;
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[index++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[index++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[index++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return new IDnowImageBuffer(nv21, width, height, IDnowImageBuffer.Type.NV21, image.getImageInfo().getRotationDegrees());
    }
}
