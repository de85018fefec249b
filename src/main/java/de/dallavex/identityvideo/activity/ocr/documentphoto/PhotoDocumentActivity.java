/*
 * Lets the user review and retake photos of a document's front and back before moving on to
 * sending them. On create, a background thread loads the photos whose paths OcrPhotoPaths holds,
 * shows them, and keeps their encoded form in documentsPhotos. It then checks on the UI thread
 * whether enough photos exist. Tapping a frame opens the camera screen, and its result updates
 * OcrPhotoPaths, the stored path and that frame. Next proceeds only when isPhotosValid holds: both
 * sides, or one side for passports. Closing returns to whichever screen the stored flags name.
 */
package de.dallavex.identityvideo.activity.ocr.documentphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.CustomEvent;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.activity.PhotosRestoredActivity;
import de.dallavex.identityvideo.activity.SelectDocumentTypeActivity;
import de.dallavex.identityvideo.activity.ocr.IdentityProcessContract;
import de.dallavex.identityvideo.activity.ocr.scandocument.CustomCameraActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.activity.ocr.sendphotos.SendPhotosActivity;
import de.dallavex.identityvideo.base.BaseMVPActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.utils.LogDebug;
import de.dallavex.identityvideo.view.ImageUtils;
import de.dallavex.identityvideo.view.utilities.OcrUtils;

import permissions.dispatcher.PermissionRequest;

import timber.log.Timber;

public class PhotoDocumentActivity extends BaseMVPActivity<PhotoDocumentView, PhotoDocumentPresenter> implements PhotoDocumentView {

    /**
     * These request codes also serve as side identifiers in setProperImage and takePhoto.
     */
    private final static int FRONT_IMAGE = 1;
    private final static int BACK_IMAGE = 2;

    /**
     * Event names passed to logClickToFabric, one per logged user step.
     */
    private final static String KEY_FABRIC_SHOW_DIALOG_ON_PHOTO_DOCUMENT_START = "HinweisAusweisManuell";
    private final static String KEY_FABRIC_PHOTO_FRAME_CLICKED = "AusweisbildManuell";
    private final static String KEY_FABRIC_SEND_BUTTON_CLICKED = "01/BilderSenden";

    /**
     * Replies under this code are relayed to this screen's caller with action 120 set.
     */
    private final static int REQUEST_START_IDENTIFICATION = 0;

    @BindView(R.id.image_front)
    ImageView frontImage;
    @BindView(R.id.image_back)
    ImageView backImage;
    @BindView(R.id.back_image_view)
    View backImageView;
    @BindView(R.id.front_image_progress_bar)
    View frontProgressBar;
    @BindView(R.id.back_image_progress_bar)
    View backProgressBar;
    /**
     * Read from the intent in onCreate; isPassport here comes from ARG_HAS_PASSPORT, while
     * back-frame visibility and validation use the stored document type instead.
     */
    boolean isFromRegistration;
    String identificationHash;
    boolean isPassport;

    /**
     * Encoded images written by setProperImage, from both the loader thread and onActivityResult,
     * and read by the validation methods.
     */
    DocumentsPhotos documentsPhotos = new DocumentsPhotos();

    @OnClick(R.id.image_front)
    public void onFrontImageClicked() {
        takePhoto(FRONT_IMAGE);
    }

    @OnClick(R.id.image_back)
    public void onBackImageClicked() {
        takePhoto(BACK_IMAGE);
    }

    @OnClick(R.id.button_next)
    public void onNextClicked() {
        onNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the saved photos off the UI thread; the runnable touches views only through post
        // and runOnUiThread.
        new Thread(loadPicturesRunnable).start();
        ImageView closeButton = findViewById(R.id.toolbar_left_button);
        closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close));
        closeButton.setOnClickListener((v) -> onExit());
        identificationHash = getIntent().getStringExtra(IdentityProcessContract.ARG_IDENTIFICATION_HASH);
        isFromRegistration = getIntent().getBooleanExtra(IdentityProcessContract.ARG_FROM_REGISTRATION, false);
        isPassport = getIntent().getBooleanExtra(IdentityProcessContract.ARG_HAS_PASSPORT, false);

        // Passports show only the front frame; every other type also shows the back frame.
        if (OcrUtils.isPassport(SharedPreferencesDataStore.getInstance(this).getDocumentType())) {
            backImageView.setVisibility(View.GONE);
        } else {
            backImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo_document;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.photo_document_title);
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    /**
     * Runs once after loading. If the photos are insufficient, a dialog names the missing side.
     * Otherwise a single "successful scan" event is logged, and only when both photos came from
     * the scanner and the store's flag says this was not logged before.
     */
    private void checkPhotoCorrectness() {
        final SharedPreferencesDataStore store = SharedPreferencesDataStore.getInstance(this);
        if (!isPhotosValid(documentsPhotos)) {

            LogDebug.log("Not send successful scan\n" +
                    "!isPhotosValid(documentsPhotos)" + !isPhotosValid(documentsPhotos));

            // For an ID card with a front but an empty back, the third branch picks the back
            // message. A passport is only invalid with both sides empty, so it always gets the
            // message for both.
            int messageId = R.string.photo_document_empty_photos_message_both;

            if (TextUtils.isEmpty(documentsPhotos.front) && TextUtils.isEmpty(documentsPhotos.back)) {
                messageId = R.string.photo_document_empty_photos_message_both;
            } else if (TextUtils.isEmpty(documentsPhotos.front)) {
                messageId = R.string.photo_document_empty_photos_message_front;
            } else if (TextUtils.isEmpty(documentsPhotos.back)) {
                messageId = R.string.photo_document_empty_photos_message_back;
            }

            logClickToFabric(KEY_FABRIC_SHOW_DIALOG_ON_PHOTO_DOCUMENT_START);

            new AlertDialog.Builder(this)
                    .setMessage(messageId)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                    .show();
        } else if (arePhotosFromScanner() && !store.isScanningLogged()) {
            LogDebug.log("Send successful scan");

            String documentType = store.getDocumentType();
            IdentityEventLog.getInstance().logCustom(new CustomEvent("successful scan").putCustomAttribute("document type", documentType)
                    .putCustomAttribute("customer hash", store.getIdentificationHash()));

            // Setting the store's flag keeps later runs from logging the event again.
            store.setIsScanningLogged(true);
        } else {

            LogDebug.log("Not send successful scan\n" +
                    "arePhotosFromScanner = " + arePhotosFromScanner() + "\n" +
                    "!store.isScanningLogged" + !store.isScanningLogged());
        }
    }

    private void logClickToFabric(final String key) {
        IdentityEventLog.getInstance().logCustom(new CustomEvent(key));
    }

    /**
     * Reads the side's path from OcrPhotoPaths and saves it to the store before the null check. A
     * null path yields a null bitmap, which setProperImage treats as no photo.
     */
    private Bitmap getImage(boolean currentImageIsFront) {
        String imagePath;

        if (currentImageIsFront) {
            imagePath = OcrPhotoPaths.getFrontImage();
            SharedPreferencesDataStore.getInstance(this).saveFrontPhotoPath(imagePath);
        } else {
            imagePath = OcrPhotoPaths.getBackImage();
            SharedPreferencesDataStore.getInstance(this).saveBackPhotoPath(imagePath);
        }

        Timber.d("Get image photo path: %s", imagePath);
        if (imagePath == null) {
            return null;
        }
        return ImageUtils.convertImage(imagePath);
    }

    @Override
    public PhotoDocumentPresenter createPresenter() {
        return new PhotoDocumentPresenter();
    }

    /**
     * Any code other than FRONT_IMAGE or BACK_IMAGE only logs the click.
     */
    private void takePhoto(final int requestCode) {
        logClickToFabric(KEY_FABRIC_PHOTO_FRAME_CLICKED);

        if (requestCode == FRONT_IMAGE) {
            startFrontCamera();
        } else if (requestCode == BACK_IMAGE) {
            startBackCamera();
        }
    }

    void startFrontCamera() {
        dispatchTakePictureIntent(FRONT_IMAGE);
    }

    void startBackCamera() {
        dispatchTakePictureIntent(BACK_IMAGE);
    }

    /**
     * The allow and deny buttons continue or cancel the pending permission request.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.photo_document_external_storage_permission_message)
                .setPositiveButton(R.string.permission_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.permission_deny, (dialog, which) -> request.cancel())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FRONT_IMAGE || requestCode == BACK_IMAGE) {
            if (resultCode == RESULT_OK) {
                final String photoPath = data.getStringExtra("KEY_PHOTO_PATH");
                // An empty path leaves the saved path untouched. OcrPhotoPaths keeps the new photo
                // when the screen is created again (getImage saves its paths).
                if (!TextUtils.isEmpty(photoPath)) {
                    if (requestCode == FRONT_IMAGE) {
                        OcrPhotoPaths.setFrontImage(photoPath);
                        SharedPreferencesDataStore.getInstance(this).saveFrontPhotoPath(photoPath);
                    } else {
                        OcrPhotoPaths.setBackImage(photoPath);
                        SharedPreferencesDataStore.getInstance(this).saveBackPhotoPath(photoPath);
                    }
                }
                // Decoded even when the path is empty. If decoding yields null, setProperImage is
                // skipped, so the frame, its progress bar and documentsPhotos stay as they were.
                final Bitmap bitmap = ImageUtils.convertImage(photoPath);
                if (bitmap != null) {
                    setProperImage(bitmap, requestCode);
                }
            }
        } else if (requestCode == REQUEST_START_IDENTIFICATION) {
            // Tags the reply with action 120, then relays it with the same result code and closes.
            if (data != null) {
                data.putExtra("OCR_RESULT_ACTION_KEY", 120);
            }
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows an info dialog first; the camera screen starts only after OK, under requestCode, so
     * onActivityResult can tell the front from the back.
     */
    private void dispatchTakePictureIntent(int requestCode) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.photo_document_take_photo_by_camera_intent_message)
                .setPositiveButton(R.string.dialog_ok,
                        (dialog, which) -> startActivityForResult(CustomCameraActivity.getIntent(this), requestCode)
                )
                .show();
    }

    /**
     * May run on the loader thread, so every view change is posted. The progress bar hides even
     * for a null image, ending the loading state when a photo is missing.
     */
    private void setProperImage(Bitmap currentImage, int currentImageRequestCode) {
        if (currentImageRequestCode == FRONT_IMAGE) {
            frontProgressBar.post(() -> frontProgressBar.setVisibility(View.GONE));
        } else if (currentImageRequestCode == BACK_IMAGE) {
            backProgressBar.post(() -> backProgressBar.setVisibility(View.GONE));
        }

        if (currentImage == null) {
            return;
        }

        // The image is encoded on the calling thread; only the bitmap display is posted.
        String base64 = ImageUtils.encodeImage(currentImage);

        if (currentImageRequestCode == FRONT_IMAGE) {
            frontImage.post(() -> frontImage.setImageBitmap(currentImage));
            documentsPhotos.front = base64;
        } else if (currentImageRequestCode == BACK_IMAGE) {
            backImage.post(() -> backImage.setImageBitmap(currentImage));
            documentsPhotos.back = base64;
        }
    }

    /**
     * Invalid photos show a toast and keep the user here. Otherwise the click is logged,
     * SendPhotosActivity starts with the result forwarded, and this screen finishes.
     */
    private void onNext() {
        if (!isPhotosValid(documentsPhotos)) {
            Toast.makeText(this, R.string.photo_document_empty_photos_error, Toast.LENGTH_SHORT).show();
            return;
        }

        logClickToFabric(KEY_FABRIC_SEND_BUTTON_CLICKED);

        startActivity(new Intent(this, SendPhotosActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    /**
     * The document-selection flag is checked before the restored-photos flag, and whichever is
     * followed is cleared so it is not reused. With neither set, the screen just finishes.
     */
    private void onExit() {
        if (SharedPreferencesDataStore.getInstance(this).isFromDocumentSelection()) {
            SharedPreferencesDataStore.getInstance(this).setFromDocumentSelection(false);
            startActivity(new Intent(this, SelectDocumentTypeActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        } else if (SharedPreferencesDataStore.getInstance(this).isFromRestoredPhotos()) {
            SharedPreferencesDataStore.getInstance(this).setFromRestoredPhotos(false);
            startActivity(PhotosRestoredActivity.getInstance(this, SharedPreferencesDataStore.getInstance(this).getIdentificationHash(), SharedPreferencesDataStore.getInstance(this).getDataJsonString()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        finish();
    }

    /**
     * Both sides present gives true for any type. For a passport, only the back set gives true;
     * for an ID card, only the front set gives false.
     */
    private boolean isPhotosValid(final DocumentsPhotos documentsPhotos) {
        return (!TextUtils.isEmpty(documentsPhotos.front) && !TextUtils.isEmpty(documentsPhotos.back))
                || ((!TextUtils.isEmpty(documentsPhotos.front) || !TextUtils.isEmpty(documentsPhotos.back)) &&
                OcrUtils.isPassport(SharedPreferencesDataStore.getInstance(this).getDocumentType()));
    }

    /**
     * A photo counts as scanned when its file path lacks MANUAL_PHOTO_PREFIX. A passport needs
     * only a scanned front.
     */
    private boolean arePhotosFromScanner() {
        final SharedPreferencesDataStore store = SharedPreferencesDataStore.getInstance(this);
        // A path without a prefix counts only if documentsPhotos also holds that side's image, so
        // a path whose image failed to load does not count.
        return (!TextUtils.isEmpty(documentsPhotos.front) &&
                !store.getFrontPhotoPath().contains(DocumentsPhotos.MANUAL_PHOTO_PREFIX) &&
                !TextUtils.isEmpty(documentsPhotos.back) &&
                !store.getBackPhotoPath().contains(DocumentsPhotos.MANUAL_PHOTO_PREFIX)) ||
                (!TextUtils.isEmpty(documentsPhotos.front) &&
                        !store.getFrontPhotoPath().contains(DocumentsPhotos.MANUAL_PHOTO_PREFIX) &&
                        OcrUtils.isPassport(SharedPreferencesDataStore.getInstance(this).getDocumentType()));
    }

    /**
     * Loads both sides, shows them, then hands validation to the UI thread.
     */
    private Runnable loadPicturesRunnable = new Runnable() {
        @Override
        public void run() {
            final Bitmap frontImage = getImage(true);
            final Bitmap backImage = getImage(false);

            // short pause when no photo could be loaded
            if (frontImage == null && backImage == null) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException ignored) {
                    ignored.printStackTrace();
                }
            }
            // Called even with null bitmaps so that both progress bars are hidden.
            setProperImage(frontImage, FRONT_IMAGE);
            setProperImage(backImage, BACK_IMAGE);

            // Validation may show a dialog, so it runs on the UI thread after both sides were
            // processed.
            runOnUiThread(() -> checkPhotoCorrectness());
        }
    };

}
