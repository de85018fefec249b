/* Stand-in for Fotoapparat (camera library, not served): the camera is a device; called members only. */
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

import java.util.List;

/**
 * The camera between start and stop. No camera device is here: a photo taken is the preview's
 * size in one grey tone.
 */
public class Fotoapparat {

    private final CameraView view;
    private boolean started;

    private Fotoapparat(CameraView view) {
        this.view = view;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public PhotoResult takePicture() {
        if (!started) {
            throw new IllegalStateException("Camera is not started");
        }
        Bitmap photo = Bitmap.createBitmap(Math.max(view.getWidth(), 640), Math.max(view.getHeight(), 480), Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        return new PhotoResult(photo);
    }

    public static class Builder {
        private CameraView view;

        public Builder into(CameraView view) {
            this.view = view;
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            return this;
        }

        public Builder focusMode(List<String> focusModes) {
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(view);
        }
    }
}
