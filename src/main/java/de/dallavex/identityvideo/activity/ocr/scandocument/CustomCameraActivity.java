/*
 * Shows a live camera preview and, when the shutter is tapped, captures one photo, saves it as a
 * JPEG in the external cache directory and finishes with RESULT_OK and the photo's location in the
 * result intent. onCreate binds the views and builds the Fotoapparat instance, onStart and onStop
 * start and stop it, and the shutter listener calls takePhoto. takePhoto starts an asynchronous
 * save whose completion callback is closeCameraActivity. The fos stream is shared between those
 * two methods: takePhoto opens it and closeCameraActivity closes it.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dallavex.identityvideo.sdk.R;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

/**
 * Activity for taking custom photo.
 */
public class CustomCameraActivity extends Activity {

    private static final String TAG = "CustomCameraActivity";
    /**
     * Built once in onCreate; onStart and onStop rely on it being set by then.
     */
    Fotoapparat fotoapparat;
    /**
     * Opened in takePhoto and closed either at the next takePhoto or in closeCameraActivity;
     * nothing is written to it here.
     */
    private FileOutputStream fos;
    @BindView(R.id.foto_apparat_cv)
    CameraView cameraView;
    @BindView(R.id.shutter_button)
    ImageView shutterButton;
    @BindView(R.id.custom_camera_progressBar)
    ProgressBar customCameraProgressBar;

    /**
     * Extra key under which the result intent carries the photo path with its "file:" prefix.
     */
    public static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";


    public static Intent getIntent(Context context) {
        return new Intent(context, CustomCameraActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_vsdk_activity_custom_camera);
        // Binding has to come before getFotoapparatCamera, which passes cameraView to the builder.
        ButterKnife.bind(this);
        fotoapparat = getFotoapparatCamera();
        shutterButton.setOnClickListener((View v) -> takePhoto());

    }

    /**
     * Build and resolve fotoapparat instance.
     *
     * @return {@link Fotoapparat} instance.
     */
    private Fotoapparat getFotoapparatCamera() {
        // firstAvailable tries the focus modes in the listed order and uses the first one the
        // device supports.
        return Fotoapparat.with(this)
                .into(cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .focusMode(SelectorsKt.firstAvailable(
                        FocusModeSelectorsKt.continuousFocusPicture(),
                        FocusModeSelectorsKt.autoFocus(), // if continuous focus is not available
                        FocusModeSelectorsKt.fixed() // if auto focus is not available
                ))
                .build();
    }

    /**
     * Responsible for taking photo and saving file path after take photo event.
     */
    private void takePhoto() {

        // The progress bar stays visible until closeCameraActivity hides it after the file is
        // written.
        customCameraProgressBar.setVisibility(View.VISIBLE);
        PhotoResult photoResult = fotoapparat.takePicture();

        File photoFile = createImageFile();

        try {
            // The content URI is only logged; an IllegalArgumentException from FileProvider is
            // caught, so the capture still goes ahead.
            Uri photoURI = FileProvider.getUriForFile(this,
                    this.getApplicationContext().getPackageName() + ".photoprovider",
                    photoFile);

            Log.d(TAG, "PhotoUri: " + photoURI);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "I think it's bug in   HUAWEI " + e);
        }

        // A stream left open by an earlier tap is closed before the field is replaced.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                Log.w(TAG, "File Output stream failed while closing: " + e);
            }
        }
        try {
            // openFileOutput uses the photo file's name but opens that name in the app's private
            // files directory, not the cache file being saved; if it throws, fos keeps its
            // previous value.
            fos = openFileOutput(photoFile.getName(), MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File Output stream failed while trying to open: " + e);
        }


        // The returned path is the string "file:" followed by the absolute cache path ending in
        // manual-JPEG_<timestamp>.jpg.
        String path = "file:" + photoFile.getAbsolutePath();
        // saveToFile runs asynchronously; whenDone calls closeCameraActivity only after the save
        // has finished.
        photoResult.saveToFile(photoFile).whenDone(aVoid -> closeCameraActivity(path));

    }

    /**
     * Create the file the photo is saved to.
     *
     * @return {@link File} instance.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMANY).format(new Date());
        // The name holds a timestamp precise to the second, so two captures in the same second map
        // to the same file.
        File imageFile = new File(getExternalCacheDir().getPath(), "manual-JPEG_" + timeStamp + ".jpg");
        return imageFile;
    }

    /**
     * After we chose photo we can close this activity, and return to existing.
     *
     * @param path {@link File} photo path as String  instance
     * @return null
     */
    private Unit closeCameraActivity(String path) {
        try {
            // Closes the stream that takePhoto opened.
            fos.close();
        } catch (IOException e) {
            Log.w(TAG, "File Output stream failed while closing: " + e);
        }

        // post runs the visibility change on the progress bar's UI thread, whichever thread
        // delivers the save callback.
        customCameraProgressBar.post(() -> customCameraProgressBar.setVisibility(View.GONE));

        Intent intent = new Intent();
        intent.putExtra(KEY_PHOTO_PATH, path);
        // The caller receives RESULT_OK with the path under KEY_PHOTO_PATH.
        setResult(RESULT_OK, intent);
        finish();
        // The callback's Kotlin return type is Unit, so returning null satisfies the Java
        // signature.
        return null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only while the activity is visible; onStop releases it again.
        fotoapparat.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        fotoapparat.stop();
    }
}
