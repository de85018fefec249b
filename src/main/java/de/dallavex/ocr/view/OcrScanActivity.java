package de.dallavex.ocr.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.microblink.blinkid.MicroblinkSDK;
import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.RecognizerBundle;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.AnonymizationMode;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.blinkid.hardware.camera.VideoResolutionPreset;
import com.microblink.blinkid.hardware.orientation.Orientation;
import com.microblink.blinkid.image.Image;
import com.microblink.blinkid.licence.exception.InvalidLicenceKeyException;
import com.microblink.blinkid.metadata.MetadataCallbacks;
import com.microblink.blinkid.metadata.recognition.FirstSideRecognitionCallback;
import com.microblink.blinkid.recognition.RecognitionSuccessType;
import com.microblink.blinkid.util.CameraPermissionManager;
import com.microblink.blinkid.view.CameraAspectMode;
import com.microblink.blinkid.view.OnSizeChangedListener;
import com.microblink.blinkid.view.recognition.RecognizerRunnerView;
import com.microblink.blinkid.view.recognition.ScanResultListener;

import de.dallavex.ocr.R;
import de.dallavex.ocr.sdk.OcrOrientationSettings;
import de.dallavex.ocr.sdk.OcrSettings;
import de.dallavex.ocr.utils.ImageUtils;
import de.dallavex.ocr.utils.OcrUtils;

import java.util.concurrent.TimeUnit;

/**
 * This is the superclass that is responsible for starting the scan app.
 * It handles the initialization of all required views, images, and objects for creating the
 * scan view and interacting with the MicroblinkSDK.
 * The result can be processed here by implementing the <code>CustomScanCallback</code> methods.
 */
public abstract class OcrScanActivity
        extends AppCompatActivity
        implements ScanResultListener, OnSizeChangedListener, CustomScanCallback {

    /**
     * Tag for logging
     */
    private static final String TAG = OcrScanActivity.class.getSimpleName();

    /**
     * This result code is used on a licence failure. It is above Activity.RESULT_FIRST_USER (1),
     * so it cannot be mistaken for RESULT_OK or RESULT_CANCELED.
     */
    public static final int MICROBLINK_LICENSE_ERROR = 11;

    private static final int REQUEST_TAKE_PICTURE = 101;

    /**
     * Button to take a photo
     */
    private AppCompatImageButton imageButtonManualScan;

    private static final int DEFAULT_VALUE_TIME_DELAY_FOR_MANUAL_BUTTON = 0;

    /**
     * This flag starts true and is cleared only when the licence key is rejected.
     */
    protected boolean isMicroblinkLicenseActive = true;

    /**
     * Timer handler
     */
    private final Handler handler = new Handler();

    /**
     * Timer handler
     */
    private final Handler timerHandler = new Handler();

    /**
     * Counts the timeout down once per second and reports the timeout when it reaches zero
     */
    private final Runnable counterTick = new Runnable() {
        @Override
        public void run() {
            // The first tick is posted without delay, so a counter of 3 decrements at about 0 s, 1
            // s and 2 s and reports the timeout at about 3 s. The timeout is reported once, after
            // which the tick stops re-posting itself.
            if (OcrScanActivity.this.timeoutCounter == 0) {
                handler.removeCallbacks(this);
                OcrScanActivity.this.timeoutCounter = ocrSettings().getOcrTimeout();
                OcrScanActivity.this.onOcrScanningTimeout();
                return;
            }

            OcrScanActivity.this.timeoutCounter--;
            // The counter is decremented once per 1000 ms, so the timeout is counted in seconds.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * ProgressBar around the camera button
     */
    private ProgressBar cameraButtonProgressBar;

    /**
     * Time delay counting till we can make manual scan (in seconds)
     **/
    private int timeDelayInSeconds;

    /**
     * View group of the views that will be included to the scan view
     */
    private ViewGroup rootView;

    /**
     * Main microblink instance
     */
    private RecognizerRunnerView recognizerView;

    /**
     * Recognizers list
     */
    RecognizerBundle recognizerBundle;

    /**
     * Camera permission manager
     */
    private CameraPermissionManager cameraPermissionManager;

    /**
     * Timeout counter for the timer
     */
    private int timeoutCounter;

    /**
     * Blinkid recognizer
     */
    private BlinkIdMultiSideRecognizer recognizer;

    private TextView textNextToScanButton;
    private RelativeLayout cloudOverScanButton;

    private void showManualScanButton() {
        // show the manual scan button after the configured delay
        runOnUiThread(() -> {
            // This handler is separate from the two timeout handlers, so stopping the countdown
            // does not cancel the delayed button display.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                showManualScanButton(R.drawable.button_scan_manual_after_timeout);
            }, TimeUnit.SECONDS.toMillis(timeDelayInSeconds));

        });
    }

    private void showManualScanButton(int cameraButtonImageResource) {
        this.imageButtonManualScan.setImageResource(cameraButtonImageResource);
        this.imageButtonManualScan.setVisibility(View.VISIBLE);
        this.cloudOverScanButton.setVisibility(View.VISIBLE);
        this.textNextToScanButton.setVisibility(View.VISIBLE);
    }

    /**
     * Initializes the Microblink SDK and the recognizer
     */
    private boolean initMicroblink() {

        try {
            String microblinkLicensee = ocrSettings().getMicroblinkLicensee();
            // A null or empty licensee falls through to the key-only call. Only a non-empty
            // licensee selects the call that takes both key and licensee.
            if (microblinkLicensee != null && !microblinkLicensee.isEmpty()) {
                MicroblinkSDK.f(false);
                String licenseKey = ocrSettings().getMicroblinkKey();
                MicroblinkSDK.e(licenseKey, microblinkLicensee, this);
            } else {
                String licenseKey = ocrSettings().getMicroblinkKey();
                MicroblinkSDK.d(licenseKey, this);
            }

            return true;
        } catch (InvalidLicenceKeyException e) {
            Log.e(TAG, "Invalid licence key!", e);
            recognizerView = null;
            isMicroblinkLicenseActive = false;
            onMicroblinkLicenseError(e);
            return false;
        }
    }

    /**
     * Initializes all views and references
     */
    private void initViews() {
        this.recognizerView = findViewById(R.id.recognizer_view);
        this.rootView = findViewById(R.id.root_view);
        this.imageButtonManualScan = findViewById(R.id.image_button_manual_scan);
        this.cameraButtonProgressBar = findViewById(R.id.camera_button_progress_bar);
        this.cloudOverScanButton = findViewById(R.id.cloud_overscan_button);
        this.textNextToScanButton = findViewById(R.id.text_next_to_button);
    }

    /**
     * Converts a resource layout ID to a child view. A child view will be managed by the
     * RecognizerRunnerView as controls overlay. You can include any View you want.
     *
     * @param parent view group in which control overlay should be placed (usually the
     *               RecognizerRunnerView)
     * @param resId  resource layout ID that will be converted to view.
     */
    private View initializeChildView(ViewGroup parent, int resId) {
        // Passing the parent gives the inflated root its layout parameters, and false keeps it
        // detached.
        return getLayoutInflater().inflate(resId, parent, false);
    }

    /**
     * Shows an error and cancels the activity when no OCR settings are given
     */
    private void onOcrSettingsMissing() {
        Toast.makeText(this, R.string.ocr_defaultscan_error, Toast.LENGTH_SHORT).show();
        // Result code 1 equals Activity.RESULT_FIRST_USER and marks missing settings, which is
        // distinct from MICROBLINK_LICENSE_ERROR.
        finishWithCancel(1);
    }

    /**
     * Sets meta data callbacks for the recognizer
     */
    private void setMetaDataCallbacks() {
        // register first side scanned callback
        FirstSideRecognitionCallback scanningAPrioriDone = () -> {
            // The counter is reset to the full configured timeout before stopping, so a later
            // startCountingTimeout begins a fresh countdown rather than continuing the old one.
            OcrScanActivity.this.timeoutCounter = ocrSettings().getOcrTimeout();
            stopTimeoutCounter();
            onFirstSideScanned();
        };

        // create mb metadata callbacks object
        MetadataCallbacks metadataCallbacks = new MetadataCallbacks();
        metadataCallbacks.setFirstSideRecognitionCallback(scanningAPrioriDone);

        // register callbacks
        this.recognizerView.setMetadataCallbacks(metadataCallbacks);
    }

    /**
     * Returns the custom layout resource ID. Override this function in
     * your Activity subclass if you want to
     * use custom overlay. Custom overlay view should be placed inside the file with the
     * resource ID specified by this method.
     *
     * @return resource ID of the layout file used for custom overlay.
     */
    protected int customLayoutResId() {
        return R.layout.custom_scan_view;
    }

    /**
     * Return the settings object with the configurations for the scan activity.
     * The returned object must be non null and have configured all values.
     *
     * @return the ocr settings instance
     */
    protected abstract OcrSettings ocrSettings();

    @Override
    public void onBackPressed() {
        // The countdown is stopped so onOcrScanningTimeout is not called after the user has left
        // the scan.
        handler.removeCallbacks(counterTick);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.ocrSettings() == null) {
            Log.e(TAG, "OCR Settings are missing");
            this.onOcrSettingsMissing();
            return;
        }

        // When the licence fails, the activity is already finishing and recognizerView stays null,
        // which is why every lifecycle method checks it before use.
        if (!initMicroblink()) {
            return;
        }
        // The layout must go through super because this class's setContentView override ignores
        // every layout ID.
        super.setContentView(R.layout.activity_custom_scan);
        initViews();

        this.timeoutCounter = this.ocrSettings().getOcrTimeout();
        this.timeDelayInSeconds = this.ocrSettings().getTimeDelayForManualPhoto();


        OcrOrientationSettings orientationSettings = orientationSettings();

        this.cameraPermissionManager = new CameraPermissionManager(this);
        // SETUP RECOGNIZER(S)
        recognizer = new BlinkIdMultiSideRecognizer();
        // No anonymization is applied, so the saved images contain every field as captured.
        recognizer.setAnonymizationMode(AnonymizationMode.None);
        recognizer.setReturnFullDocumentImage(true);

        // All four factors are equal, so the full document image is extended evenly on every side.
        ImageExtensionFactors imgOptions = new ImageExtensionFactors(
                0.05F,
                0.05F,
                0.05F,
                0.05F
        );

        recognizer.setFullDocumentImageExtensionFactors(imgOptions);
        // The bundle holds only this one recognizer.
        Recognizer<?>[] arr = {recognizer};
        this.recognizerBundle = new RecognizerBundle(arr);

        // BIND RECOGNIZER BUNDLE TO RECOGNIZER RUNNER VIEW
        this.recognizerView.setRecognizerBundle(this.recognizerBundle);

        // register scan result listener, for receiving onScanningDone event
        this.recognizerView.setScanResultListener(this);

        // assign OCR camera event listener to recognizer view
        this.recognizerView.setCameraEventsListener(
                new OcrCameraEventListener(this.cameraPermissionManager, this));

        // set callback methods for meta data recognition
        setMetaDataCallbacks();

        // set the preferable resolution for the camera
        this.recognizerView.setVideoResolutionPreset(VideoResolutionPreset.VIDEO_RESOLUTION_1080p);

        // the manual scan button takes a photo instead of the scan
        this.imageButtonManualScan.setOnClickListener(view -> {
            stopTimeoutCounter();
            startActivityForResult(CustomCameraActivity.getIntent(this), REQUEST_TAKE_PICTURE);
        });

        // listen to size changes of RecognizerRunnerView
        this.recognizerView.setOnSizeChangedListener(this);

        // Setup orientation change listener
        this.recognizerView.setOrientationAllowedListener(
                orientation -> orientationSettings.isOrientationAllowed());

        this.recognizerView.setInitialOrientation(orientationSettings.getInitialOrientation());
        this.recognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);

        View permissionsChildView = this.cameraPermissionManager.getAskPermissionOverlay();
        if (permissionsChildView != null) {
            this.rootView.addView(permissionsChildView);
        }

        // All recognizer, listener, resolution and orientation settings are applied before
        // create(), and the overlay is added only after it.
        this.recognizerView.create();

        // The overlay is inflated with attachToRoot false and is attached only through
        // addChildView below, so it is not added to rootView twice.
        View customScanView = this.initializeChildView(this.rootView, customLayoutResId());

        this.recognizerView.addChildView(customScanView, true);
        // A delay of zero or less skips the delayed display. A delay of 5 shows the after-timeout
        // button 5000 ms after onCreate.
        if (this.timeDelayInSeconds > DEFAULT_VALUE_TIME_DELAY_FOR_MANUAL_BUTTON) {
            showManualScanButton();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == RESULT_OK && data != null) {
            onManualPhotoSaved(data.getStringExtra(CustomCameraActivity.KEY_PHOTO_PATH));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels any pending tick so it cannot call back into a destroyed activity.
        this.handler.removeCallbacks(counterTick);

        if (this.recognizerView != null) {
            this.recognizerView.destroy();
        }
    }

    /**
     * Called when the first side of the document has been scanned successfully
     */
    protected abstract void onFirstSideScanned();

    @Override
    public void onMicroblinkLicenseError(InvalidLicenceKeyException exc) {
        Log.w(TAG, "Invalid Microblink license key");
        this.finishWithCancel(MICROBLINK_LICENSE_ERROR);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (this.recognizerView != null) {
            this.recognizerView.pause();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the permission manager can update its overlay after the user
        // answers the camera permission request.
        this.cameraPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.recognizerView != null) {
            this.recognizerView.resume();
        }
    }

    /**
     * Activity is notified via this method when scan has been done.
     * Saves the front and, if present, the back image encrypted and passes the result on.
     *
     * @param successType type of the recognition success
     */
    @Override
    public void onScanningDone(RecognitionSuccessType successType) {
        Log.d(TAG, "onScanningDone");
        // The countdown is stopped first so a timeout cannot be reported after a result has been
        // delivered.
        this.handler.removeCallbacks(counterTick);
        // The result is read from the same recognizer instance that was put into the bundle.
        Image rawFrontImageScan = recognizer.getResult()
                .getFullDocumentFrontImage();

        ImageUtils imageUtils = new ImageUtils(this.getApplicationContext());
        String fileNameFront = ImageUtils.generateFileName(
                rawFrontImageScan, "front_image");
        String frontScanFilepath = imageUtils.convertToBitmapAndSaveEncrypted(
                rawFrontImageScan, fileNameFront);
        Image rawBackImageScan = recognizer.getResult()
                .getFullDocumentBackImage();
        // With no back image, the overload without a back file path is used, so the back path is
        // never passed as null.
        if (rawBackImageScan != null) {
            String fileNameBack = ImageUtils.generateFileName(
                    rawBackImageScan, "back_image");
            String backScanFilepath = imageUtils.convertToBitmapAndSaveEncrypted(
                    rawBackImageScan, fileNameBack);
            onOcrScanningDone(OcrUtils.convertResult(
                    recognizer.getResult()),
                    frontScanFilepath, backScanFilepath);
        } else {
            onOcrScanningDone(
                    OcrUtils.convertResult(
                            recognizer.getResult()),
                    frontScanFilepath);
        }



    }

    @Override
    public void onSizeChanged(int x, int y) {}

    @Override
    protected void onStart() {
        super.onStart();

        if (this.recognizerView != null) {
            this.recognizerView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (this.recognizerView != null) {
            this.recognizerView.stop();
        }
    }

    /**
     * Called when an unrecoverable error occurred.
     *
     * @param throwable the error
     */
    @Override
    public abstract void onUnrecoverableError(Throwable throwable);

    /**
     * Returns the orientation settings for the scanning activity.
     * Override this method in the subclass implementation
     * to specify the initial orientation in which scanning Activity is shown to the user
     * and the entire list of supported orientations.
     *
     * @return scanning activity orientation settings
     */
    protected OcrOrientationSettings orientationSettings() {
        // By default the activity starts in portrait, with false passed as the first argument.
        return new OcrOrientationSettings(false,
                Orientation.ORIENTATION_PORTRAIT);
    }

    /**
     * Pauses a previous scanning for scanning again
     */
    protected void pauseScan() {
        if (this.recognizerView != null) {
            this.recognizerView.pauseScanning();
        }
    }

    /**
     * Resumes previously paused scanning
     */
    protected void resumeScan() {
        if (this.recognizerView != null && this.recognizerView.isScanningPaused()) {
            this.recognizerView.resumeScanning(true);
        }
    }

    /**
     * Finishes the scan activity with the given result code
     */
    protected void finishWithCancel(int error) {
        // No data Intent is set, so the result code is the only information the caller receives.
        this.setResult(error);

        this.finish();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Disable setting the content view.
        // Custom layout resource ID must be set in customLayoutResId() method.
        return;
    }

    /**
     * Starts the timer
     */
    protected void startCountingTimeout() {
        // A timeout of zero or less never starts the countdown, so onOcrScanningTimeout is never
        // called in that case.
        if (this.timeoutCounter > 0) {
            this.timerHandler.post(counterTick);
        }
    }

    /**
     * Stops the timer
     */
    protected void stopTimeoutCounter() {
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacks(counterTick);
        }
        // later ticks are re-posted on the other handler
        this.handler.removeCallbacks(counterTick);
    }
}
