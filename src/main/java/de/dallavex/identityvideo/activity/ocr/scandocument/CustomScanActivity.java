/*
 * Runs the Microblink RecognizerView against one side of an identity document, chosen by the
 * KEY_IS_FRONT extra, and finishes with a result intent whose OCR_RESULT_ACTION_KEY is 101 next to
 * RESULT_OK or 103 next to RESULT_CANCELED. onCreate configures the view and attaches an
 * OcrMetadataListener that stores dewarped images through OcrPhotoPaths. It then shows an info
 * popup whose OK button starts a countdown that ends the activity after about ten seconds unless a
 * valid scan arrives first. If the licence key is rejected, the view is never created, the
 * lifecycle callbacks skip it, and the user is sent to the system camera app, whose photo path is
 * also stored in OcrPhotoPaths.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.CustomEvent;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.metadata.MetadataSettings;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.util.CameraPermissionManager;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraEventsListener;
import com.microblink.view.OnSizeChangedListener;
import com.microblink.view.recognition.RecognizerView;
import com.microblink.view.recognition.ScanResultListener;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.utils.LogDebug;
import de.dallavex.identityvideo.view.utilities.OcrUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class CustomScanActivity extends Activity implements ScanResultListener, CameraEventsListener, OnSizeChangedListener {

    /**
     * Request code that links the camera-app intent started in takePictureWithCameraApp to the
     * case handled in onActivityResult.
     */
    private static final int REQUEST_TAKE_PICTURE = 301;
    /**
     * Document side this screen scans; read from the launching intent in onCreate and used to pick
     * the popup text, the result validation and which OcrPhotoPaths slot is filled or cleared.
     */
    private boolean isFront;
    private static final String KEY_IS_FRONT = "KEY_IS_FRONT";
    private static final String SCAN_VORDERSEITE = "ScanVorderseite";
    private static final String SCAN_RUECKSEITE = "ScanRueckseite";

    private Handler handler = new Handler();
    /**
     * Set to false when the licence key is rejected; onCreate then returns before
     * recognizerView.create(), so every lifecycle callback checks this flag before touching the
     * view.
     */
    private boolean isLicenceValid = true;
    /**
     * Chooses in handleMicroblinkLicenceError between the manual-photo popup and finishing at
     * once; it is initialized to true here.
     */
    private boolean shouldPassToCameraOnBlinkLicenceError = true;

    // Counting down the time to capture the userdata
    private static final int COUNTER_INITIAL_TIME = 10;
    /**
     * Remaining ticks of the countdown; counterTick decrements it once per second and times out
     * only when it is already 0 on entry, so starting from 10 the timeout fires on the eleventh
     * run, about ten seconds after the first.
     */
    private int counter = COUNTER_INITIAL_TIME;
    /**
     * Handler the first counter tick is posted on; every later tick is reposted on handler, which
     * is the one the cancel, success and destroy paths clear.
     */
    private Handler timerHandler = new Handler();

    private CameraPermissionManager cameraPermissionManager;

    private static final String TAG = "CustomScanActivity";

    /**
     * Location the camera app was told to write to, stored with a "file:" prefix; set by
     * createImageFile and read in onActivityResult.
     */
    private String currentPhotoPath;

    /**
     * Builds the launch intent with the two extras onCreate reads; without the settings extra the
     * activity finishes at once with RESULT_CANCELED.
     */
    public static Intent getInstance(Context context, RecognitionSettings settings, boolean isFront){
        Intent intent = new Intent(context, CustomScanActivity.class);
        intent.putExtra("EXTRAS_RECOGNITION_SETTINGS", settings);
        intent.putExtra(KEY_IS_FRONT, isFront);
        return intent;
    }

    /**
     * Filled by ButterKnife.bind in onCreate through CustomScanActivity_ViewBinding; null before
     * that call.
     */
    @BindView(R.id.recognizer_view) RecognizerView recognizerView;
    @BindView(R.id.root_view) ViewGroup rootView;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.itm_vsdk_activity_custom_scan );
        // Without settings there is nothing to scan, so the activity cancels before binding views,
        // and the result carries no OCR_RESULT_ACTION_KEY.
        if (!getIntent().hasExtra("EXTRAS_RECOGNITION_SETTINGS")) {
            getIntent().removeExtra("EXTRAS_RECOGNITION_SETTINGS");
            setResult(RESULT_CANCELED);
            Timber.e("You forgot to pass RecognitionSettings for Microblink scanning");
            finish();
            return;
        }

        ButterKnife.bind(this);

        // Detection metadata and dewarped images are requested so OcrMetadataListener receives the
        // cropped document image that it stores as the photo for this side.
        MetadataSettings metadataSettings = new MetadataSettings();
        metadataSettings.setDetectionMetadataAllowed(true);     // detection metadata is allowed
        MetadataSettings.ImageMetadataSettings ims = new MetadataSettings.ImageMetadataSettings();
        ims.setDewarpedImageEnabled(true);
        metadataSettings.setImageMetadataSettings(ims);

        isFront = getIntent().getBooleanExtra(KEY_IS_FRONT, true);
        RecognitionSettings settings = getIntent().getParcelableExtra("EXTRAS_RECOGNITION_SETTINGS");
        // The view is fully configured (resolution, settings, listeners, licence) before create()
        // further down; when the licence check returns early, create() is never reached.
        recognizerView.setVideoResolutionPreset(VideoResolutionPreset.VIDEO_RESOLUTION_1080p);
        recognizerView.setRecognitionSettings(settings);
        recognizerView.setMetadataListener(new OcrMetadataListener(CustomScanActivity.this, getIntent().getBooleanExtra(KEY_IS_FRONT, true)), metadataSettings);
        try {
            recognizerView.setLicenseKey(IdentityVideoSDK.getMicroblinkKey());
        } catch (InvalidLicenceKeyException exp) {
            // invalid license key, fall back to a manually taken photo
            Timber.e(exp, "Invalid licence key!");
            // Returning here leaves the view uncreated and without listeners, so no scan result or
            // countdown can follow; only the manual-photo path remains.
            isLicenceValid = false;
            handleMicroblinkLicenceError();
            return;
        }
        // this activity will be the listener for scan results
        recognizerView.setScanResultListener(this);
        // this activity will be the listener for camera events
        recognizerView.setCameraEventsListener(this);
        // Rejects every orientation change, so the view stays in the landscape orientation set
        // below.
        recognizerView.setOrientationAllowedListener((orientation) -> {
            // custom scan activity is designed for landscape orientations only
            return false;
        });
        recognizerView.setOnSizeChangedListener(this);
        // initial orientation is landscape
        recognizerView.setInitialOrientation(Orientation.ORIENTATION_LANDSCAPE_RIGHT);
        recognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);

        // overlay asking for camera permission
        cameraPermissionManager = new CameraPermissionManager(this);
        View askPermissionOverlay = cameraPermissionManager.getAskPermissionOverlay();
        if ( askPermissionOverlay != null ) {
            rootView.addView( askPermissionOverlay );
        }

        // create RecognizerView
        recognizerView.create();

        // add our custom view to the recognizerView
        recognizerView.addChildView(initializeChildView(rootView, getIntent().getBooleanExtra(KEY_IS_FRONT, true)), true);
        // Show initial PopUp
        if (isFront){
            showPopUp(getString(R.string.microblink_popup_front_id));
        } else {
            // The back-side text is parsed as HTML so its markup shows as styling; the front text
            // is set as is.
            Spanned styledText = Html.fromHtml(getString(R.string.microblink_popup_back_id));
            showPopUp(styledText);
        }
    }

    /**
     * Shows the text in a custom dialog layout; only its OK button starts the countdown and logs a
     * CustomEvent named after the side, so dismissing the dialog another way leaves the countdown
     * unstarted.
     */
    private void showPopUp(CharSequence text){
        AlertDialog.Builder builder = new AlertDialog.Builder(CustomScanActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_scan_info, null);
        ((TextView) view.findViewById(R.id.dialog_fragment_text_view)).setText(text);
        builder.setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> {
            // Start the counter on PopUp click
            timerHandler.post(counterTick);
            IdentityEventLog.getInstance().logCustom(new CustomEvent(isFront ? SCAN_VORDERSEITE : SCAN_RUECKSEITE));
            LogDebug.log("Send event : " + (isFront ? SCAN_VORDERSEITE : SCAN_RUECKSEITE));
        });
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the overlay with a title and a close button; the close button runs the same cancel
     * steps as onBackPressed, but for the side passed in rather than the isFront field.
     */
    private View initializeChildView(ViewGroup superParent, boolean isFrontSide) {
        // Inflated against superParent with attachToRoot false, so it gets layout params from that
        // parent while addChildView attaches it to the recognizer view.
        View inflatedCustomView = getLayoutInflater().inflate(R.layout.itm_vsdk_custom_scan_view, superParent, false);

        ((TextView)inflatedCustomView.findViewById(R.id.toolbar_title)).setText(R.string.microblink_toolbar_title);

        ImageView cancelButton = inflatedCustomView.findViewById(R.id.toolbar_left_button);
        cancelButton.setImageDrawable(ContextCompat.getDrawable(inflatedCustomView.getContext(), R.drawable.ic_close));
        cancelButton.setOnClickListener(view -> {
            handler.removeCallbacks(counterTick);
            if (isFrontSide){
                OcrPhotoPaths.clearFrontPhoto();
            } else {
                OcrPhotoPaths.clearBackPhoto();
            }
            // The launching intent is reused as the result intent, so the caller also receives the
            // original extras.
            Intent intent = getIntent();
            intent.putExtra("OCR_RESULT_ACTION_KEY", 103);
            setResult(RESULT_CANCELED, intent);
            finish();
        });
        return inflatedCustomView;
    }

    // Counter Tick
    private Runnable counterTick = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Timer: " + counter);

            if (counter == 0) {
                // Drops any queued copy of this tick so the timeout runs only once.
                handler.removeCallbacks(this);
                onScanningTimeout();
            } else {
                counter--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Ends the scan when time is up with RESULT_OK and action 101, the same pair a successful scan
     * sends, but without an EXTRAS_RECOGNITION_RESULTS extra.
     */
    private void onScanningTimeout(){
        Intent intent = getIntent();
        intent.putExtra("OCR_RESULT_ACTION_KEY", 101);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because with an invalid licence create() was never called on the view.
        if (recognizerView != null && isLicenceValid) {
            recognizerView.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (recognizerView != null && isLicenceValid) {
            recognizerView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recognizerView != null && isLicenceValid) {
            recognizerView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recognizerView != null && isLicenceValid) {
            recognizerView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so a tick cannot call setResult or finish after destruction.
        handler.removeCallbacks(counterTick);
        if (recognizerView != null && isLicenceValid) {
            recognizerView.destroy();
        }
    }

    /**
     * Same cancel steps as the toolbar close button, but for the isFront field.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacks(counterTick);
        if (isFront){
            OcrPhotoPaths.clearFrontPhoto();
        } else {
            OcrPhotoPaths.clearBackPhoto();
        }
        Intent intent = getIntent();
        intent.putExtra("OCR_RESULT_ACTION_KEY", 103);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled camera app, ends this activity with
        // RESULT_CANCELED and action 103 in a fresh intent; the stored photo paths are left
        // untouched.
        if (resultCode != RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("OCR_RESULT_ACTION_KEY", 103);
            setResult(RESULT_CANCELED, intent);
            finish();
            return;
        }

        // Only the camera-app request is handled; an OK result for any other request code leaves
        // the activity open.
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE:
                onPhotoReceived(currentPhotoPath);
                break;
        }
    }

    /**
     * Only results that pass isOcrResultValid end the scan, with the results and action 101
     * attached; otherwise the activity stays open and the countdown keeps running.
     */
    @Override
    public void onScanningDone(RecognitionResults results) {
        if (isOcrResultValid(results)) {
            handler.removeCallbacks(counterTick);
            Intent intent = getIntent();
            intent.putExtra("EXTRAS_RECOGNITION_RESULTS", results);
            intent.putExtra("OCR_RESULT_ACTION_KEY", 101);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Timber.d("Document recognized but it's not consistent with the assumptions");
        }
    }

    /**
     * Delegates to OcrUtils with the document type stored in SharedPreferencesDataStore and the
     * current side.
     */
    private boolean isOcrResultValid(final RecognitionResults results) {
        return OcrUtils.isOcrResultValid(this, results, SharedPreferencesDataStore.getInstance(this).getDocumentType(), isFront);
    }

    @Override
    public void onError(Throwable throwable) {
        Timber.e(throwable, "Error");
        handleError();
    }

    /**
     * The dialog is not cancelable, so its button is the only way out; it stops the countdown and
     * finishes with RESULT_CANCELED and no result data, so no OCR_RESULT_ACTION_KEY is sent.
     */
    private void handleError() {
        final AlertDialog dialog = new AlertDialog.Builder(CustomScanActivity.this).create();
        dialog.setTitle("Microblink error");
        dialog.setMessage("Error description");
        dialog.setButton("Cancel", (dialogInterface, which) -> {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            handler.removeCallbacks(counterTick);
            setResult(RESULT_CANCELED, null);
            finish();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Only logs the autofocus areas; a null array is handled separately so it is never iterated.
     */
    @Override
    public void onAutofocusStarted(Rect[] areas) {
        if (areas == null) {
            Timber.i("Autofocus started with focusing areas being null");
        } else {
            Timber.i("Autofocus started");
            for (Rect r : areas) {
                Timber.d("Focus area: %s", r.toString());
            }
        }
    }

    @Override
    public void onAutofocusStopped(Rect[] areas) {
        if (areas == null) {
            Timber.i("Autofocus stopped with focusing areas being null");
        } else {
            Timber.i("Autofocus stopped");
            for (Rect r : areas) {
                Timber.d("Focus area: %s", r.toString());
            }
        }
    }

    @Override
    public void onAutofocusFailed() {
    }

    @Override
    public void onCameraPreviewStarted() {

    }

    @Override
    public void onCameraPreviewStopped() {

    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    /**
     * Used to react to camera permission being granted or denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Forwarded so the CameraPermissionManager created in onCreate receives the outcome of its
        // request.
        cameraPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCameraPermissionDenied() {
        // Asks for the permission again each time the recognizer view reports a denial.
        cameraPermissionManager.askForCameraPermission();
    }

    /**
     * Reached only after a licence failure; OK launches the system camera app instead of the
     * recognizer.
     */
    private void showManualPhotoPopup(){
        String text = isFront ? getString(R.string.microblink_invalid_key_popup_front) : getString(R.string.microblink_invalid_key_popup_back);
        AlertDialog.Builder builder = new AlertDialog.Builder(CustomScanActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_scan_info, null);
        ((TextView) view.findViewById(R.id.dialog_fragment_text_view)).setText(text);
        builder.setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> takePictureWithCameraApp());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * If no installed app handles ACTION_IMAGE_CAPTURE, nothing is launched and the activity stays
     * open. The FileProvider authority is the package name plus ".photoprovider", and
     * getUriForFile throws IllegalArgumentException if no matching provider covers the file's
     * directory.
     */
    private void takePictureWithCameraApp(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The File where the photo should go
            File photoFile = createImageFile();
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".photoprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
        }
    }

    /**
     * Builds a timestamped image file in the external cache directory and remembers its path
     *
     * @return The image file
     */
    private File createImageFile() {
        // The timestamp has one-second resolution, so two files created within the same second get
        // the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMANY).format(new Date());
        String imageFileName = "manual-JPEG_" + timeStamp + ".jpg";
        File storageDir = new File(getExternalCacheDir().getPath(), imageFileName);

        // Only the stored path gets the "file:" prefix; the returned File is the plain location
        // handed to FileProvider.
        currentPhotoPath = "file:" + storageDir.getAbsolutePath();
        Log.d("PhotoDocumentActivity", "Current Photo Path: " + currentPhotoPath);
        return storageDir;
    }

    /**
     * Gets called when a photo was taken by the camera app
     */
    protected void onPhotoReceived(final String currentPhotoPath) {
        // Replaces the stored path for the current side, deleting the file recorded before it,
        // then reports success with action 101 in a fresh intent.
        if (isFront) {
            OcrPhotoPaths.removeOldPhoto(OcrPhotoPaths.getFrontImage());
            OcrPhotoPaths.setFrontImage(currentPhotoPath);
        } else {
            OcrPhotoPaths.removeOldPhoto(OcrPhotoPaths.getBackImage());
            OcrPhotoPaths.setBackImage(currentPhotoPath);
        }
        Intent intent = new Intent();
        intent.putExtra("OCR_RESULT_ACTION_KEY", 101);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * When the flag is set, the user gets the manual-photo popup; otherwise the activity finishes
     * without calling setResult, which leaves the default RESULT_CANCELED.
     */
    private void handleMicroblinkLicenceError(){
        if (shouldPassToCameraOnBlinkLicenceError){
            showManualPhotoPopup();
        } else {
            finish();
        }
    }
}
