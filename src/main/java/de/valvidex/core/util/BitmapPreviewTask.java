package de.valvidex.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Decodes JPEG bytes off the main thread and shows them in an image view. */
public class BitmapPreviewTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final WeakReference<ImageView> target;

    public BitmapPreviewTask(ImageView imageView) {
        target = new WeakReference<>(imageView);
    }

    public void execute(byte[] jpeg) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            main.post(() -> {
                ImageView imageView = target.get();
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
