/* Stand-in for Fotoapparat (camera library, not served): the camera is a device; called members only. */
package io.fotoapparat.result;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

/** A taken photo: saveToFile writes it as JPEG and then tells whenDone. */
public class PhotoResult {

    private final Bitmap bitmap;

    public PhotoResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PendingResult saveToFile(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("Photo not saved to " + file, e);
        }
        return new PendingResult();
    }

    public static class PendingResult {
        public void whenDone(Consumer<Void> callback) {
            callback.accept(null);
        }
    }
}
