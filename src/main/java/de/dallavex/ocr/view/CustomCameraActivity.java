/*
 * Camera screen that asks for the camera permission, binds a CameraX preview and still capture to
 * its own lifecycle, and returns one photo. Pressing the shutter captures an image on a
 * single-thread executor. That thread deletes earlier side images, decodes the capture to a Bitmap
 * and hands it to ImageUtils. It then posts back to the main thread, which sets the returned path
 * under KEY_PHOTO_PATH as the RESULT_OK result and finishes. SecureScreenHelper hides the content
 * while the screen is paused.
 */
package de.dallavex.ocr.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.common.util.concurrent.ListenableFuture;

import de.dallavex.ocr.R;
import de.dallavex.ocr.utils.ImageUtils;
import de.dallavex.ocr.utils.SecureScreenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomCameraActivity extends FragmentActivity {

    private static final String TAG = CustomCameraActivity.class.getSimpleName();
    public static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";
    private static final String MANUAL_PHOTO_PREFIX = "manual";
    /**
     * One worker thread handles capture callbacks, so saving happens off the UI thread; onDestroy
     * relies on this being an ExecutorService.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this activity's own
     * request.
     */
    private int REQUEST_CODE_PERMISSIONS = 1001;
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    private FileOutputStream fos;

    ImageView captureImage;

    PreviewView mPreviewView;
    ProgressBar customCameraProgressBar;

    /**
     * Callers start this for a result and read the saved photo path from KEY_PHOTO_PATH.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CustomCameraActivity.class);
    }

    @Override
    protected void onDestroy() {
        // shutdown rejects new tasks but lets a capture callback that is already running finish.
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_camera);
        // Must come after setContentView, because the helper grabs the first child of the content
        // view when constructed.
        new SecureScreenHelper(this, getLifecycle());

        mPreviewView = findViewById(R.id.previewView);
        captureImage = findViewById(R.id.shutter_button);
        customCameraProgressBar = findViewById(R.id.custom_camera_progressBar);
        // Stays hidden until the shutter is pressed.
        customCameraProgressBar.setVisibility(View.GONE);
        // Request camera permissions if all permission are not granted.
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            // The camera is then started from onRequestPermissionsResult once the user answers.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    private boolean allPermissionsGranted() {

        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grants are checked again directly rather than read from grantResults. On denial the
        // activity finishes without setting a result, so the caller receives RESULT_CANCELED.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Closes the output stream if one is set, hides the progress bar, and hands the path back with
     * RESULT_OK before finishing.
     */
    private void closeCameraActivity(String photoUri) {
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "File Output stream failed while closing: " + e);
        }

        customCameraProgressBar.post(() -> customCameraProgressBar.setVisibility(View.GONE));

        Intent result = new Intent();
        result.putExtra(KEY_PHOTO_PATH, photoUri);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The provider arrives asynchronously; the listener runs on the main executor, so binding,
     * toasts and finish all happen on the UI thread.
     */
    private void startCamera() {

        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    bindPreview(cameraProvider);

                } catch (ExecutionException | InterruptedException e) {
                    Log.e(TAG, "Camera provider could not be obtained", e);
                    Toast.makeText(CustomCameraActivity.this, "Camera could not be started.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    void bindPreview(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(1)
                .build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
        // Target rotation is taken from the display at bind time; the rotation reported with each
        // captured image is later passed on to the saver.
        ImageCapture imageCapture = new ImageCapture.Builder()
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();

        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

        // Binding to this activity makes CameraX start and stop the camera along with the
        // activity's lifecycle.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);

        // The button is disabled so a second capture cannot start while one is running. It is
        // enabled again just before finishing on success, or after an error.
        captureImage.setOnClickListener(view -> {
            customCameraProgressBar.post(() -> customCameraProgressBar.setVisibility(View.VISIBLE));
            //disable button
            captureImage.setEnabled(false);
            // The callback runs on the worker executor, so any view change in it is posted to the
            // main looper.
            imageCapture.takePicture(executor, new ImageCapture.OnImageCapturedCallback() {
                @Override
                public void onCaptureSuccess(ImageProxy image) {
                    super.onCaptureSuccess(image);

                    // Deletes every earlier file carrying the current side marker before saving,
                    // so only the newest capture for that side remains.
                    clearPreviousImages(CustomCameraActivity.this);
                    Bitmap bitmap = imageProxyToBitmap(image);
                    // The bitmap is not rotated here; the degrees go to ImageUtils along with the
                    // unrotated bitmap.
                    int rotation = image.getImageInfo().getRotationDegrees();
                    ImageUtils imageUtils = new ImageUtils(CustomCameraActivity.this);
                    final String uri = imageUtils.convertToBitmapAndSaveEncrypted(bitmap, buildFileName(), rotation);
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                        @Override
                        public void run() {
                            captureImage.setEnabled(true);
                            closeCameraActivity(uri);
                        }
                    });
                }

                @Override
                public void onError(ImageCaptureException exception) {
                    Log.e(TAG, "Photo capture failed", exception);
                    // After a failure the activity stays open with the shutter enabled again, so
                    // the user can retry.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        customCameraProgressBar.setVisibility(View.GONE);
                        captureImage.setEnabled(true);
                    });
                }
            });
        });
    }

    /**
     * Looks in the app's private files directory and deletes any file whose name contains the side
     * marker anywhere in it.
     */
    private void clearPreviousImages(Context context) {
        File manualDir = context.getFilesDir();
        if (manualDir.isDirectory()) {
            for (String child : manualDir.list()) {
                if (child.contains(ImageUtils.frontOrBackSideImage)) {
                    boolean success = context.deleteFile(child);
                    Log.d(TAG, "Deleting file: " + child + " success: " + success);
                }
            }
        }
    }

    /**
     * Copies the first plane's remaining bytes and decodes them as an encoded image; BitmapFactory
     * returns null if they cannot be decoded.
     */
    private Bitmap imageProxyToBitmap(ImageProxy image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Only builds the File object; nothing is created on disk.
     */
    public File createImageFile(File storageDir) {
        String imageFileName = buildFileName();
        return new File(storageDir, imageFileName);
    }

    /**
     * The name is "manual" + "_IDENTITY_FILE" + yyyyMMdd_HHmmss + "_" + side marker + ".jpg", so
     * two captures in the same second for the same side get the same name.
     */
    private String buildFileName() {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMANY).format(new Date());
        return MANUAL_PHOTO_PREFIX + "_IDENTITY_FILE" + timeStamp + "_" + ImageUtils.frontOrBackSideImage + ".jpg";
    }
}
