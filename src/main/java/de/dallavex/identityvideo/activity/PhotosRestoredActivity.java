/*
 * Decides on every resume whether earlier document photos can be reused for the current
 * identification, and either shows them as thumbnails or sends the user to document type
 * selection. The identification hash and JSON payload arrive as intent extras in onCreate.
 * onResume writes them into the shared preferences store and compares the stored photo paths, hash
 * and document type against them. The user can then reuse the photos, going to the network test if
 * they were already sent or to the photo screen otherwise, or confirm a dialog to start over. Each
 * forward navigation adds FLAG_ACTIVITY_FORWARD_RESULT and finishes this activity.
 */
package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
import de.dallavex.identityvideo.activity.ocr.documentphoto.PhotoDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.ImageUtils;

import java.io.File;

import timber.log.Timber;

public class PhotosRestoredActivity extends BaseActivity {

    /**
     * Public so other code can read this extra; the data key below is private and is only set
     * through getInstance.
     */
    public static final String ARG_IDENTIFICATION_HASH = "ARG_IDENTIFICATION_HASH";

    @BindView(R.id.front_thumbnail)
    ImageView frontThumbnailImageView;
    @BindView(R.id.back_thumbnail)
    ImageView backThumbnailImageView;

    private static final String ARG_IDENTIFICATION_DATA = "ARG_IDENTIFICATION_DATA";
    private String identificationHash;
    private String identificationJsonString;

    /**
     * Either string may be null, and onCreate then reads null back from getStringExtra; a null
     * JSON string leaves the stored JSON untouched.
     */
    public static Intent getInstance(Context context, String identificationHash, String identificationJsonString) {
        Intent intent = new Intent(context, PhotosRestoredActivity.class);
        intent.putExtra(ARG_IDENTIFICATION_HASH, identificationHash);
        intent.putExtra(ARG_IDENTIFICATION_DATA, identificationJsonString);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photos_restored);
        setTitle(R.string.photos_restored_title);
        ButterKnife.bind(this);
        setMenuButton(R.drawable.ic_idtm_back, true);
        setMenuButton(R.drawable.ic_idtm_helpbutton, false);

        identificationHash = getIntent().getStringExtra(ARG_IDENTIFICATION_HASH);
        identificationJsonString = getIntent().getStringExtra(ARG_IDENTIFICATION_DATA);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both flags are reset on every return, so a value set on an earlier pass, such as
        // fromRestoredPhotos set by onUseExistingPhotosClicked, is false again until the user
        // picks a path here.
        SharedPreferencesDataStore.getInstance(this).setFromDocumentSelection(false);
        SharedPreferencesDataStore.getInstance(this).setFromRestoredPhotos(false);
        checkSavedData();
    }

    @Override
    protected void onLeftMenuButtonClicked() {
        onBackPressed();
    }

    @Override
    protected void onRightMenuButtonClicked() {
        startActivity(InfoActivity.getIntent(this));
    }

    private void checkSavedData() {
        Timber.d("Check if there is any saved data");
        String frontImagePath = SharedPreferencesDataStore.getInstance(this).getFrontPhotoPath();
        String backImagePath = SharedPreferencesDataStore.getInstance(this).getBackPhotoPath();
        String documentType = SharedPreferencesDataStore.getInstance(this).getDocumentType();
        // This local shadows the field: it holds the hash stored by an earlier run, while
        // this.identificationHash is the one passed in the intent.
        String identificationHash = SharedPreferencesDataStore.getInstance(this).getIdentificationHash();

        // The stored hash was read above, before this overwrite, so the comparison below still
        // sees the previous value.
        SharedPreferencesDataStore.getInstance(this).saveIdentificationHash(this.identificationHash);
        if (identificationJsonString != null) {
            SharedPreferencesDataStore.getInstance(this).saveDataJsonString(identificationJsonString);
        }
        Timber.d("Saved front image path: %s", frontImagePath);
        Timber.d("Saved back image path: %s", backImagePath);
        Timber.d("Saved document type: %s", documentType);
        Timber.d("Saved identification hash: %s", identificationHash);
        Timber.d("Identification hash passed from StartActivity: %s", this.identificationHash);

        // The checks run in order. A missing front image or a changed hash each discards the saved
        // state before the back image is considered.
        if (!isFileExists(frontImagePath)) {
            Timber.d("Front image not exists");
            openSelectDocumentType();
            return;
        }

        // Example: a stored "abc" against an intent hash "xyz" opens document selection even when
        // both photo files exist.
        if (!this.identificationHash.equals(identificationHash)) {
            Timber.d("Identification hash is different");
            openSelectDocumentType();
            return;
        }

        if (!isFileExists(backImagePath)) {
            Timber.d("There is no back image.");
            // A missing back image is accepted only for these three passport types; any other
            // document type, including null, means the saved set is incomplete.
            if (!"GERMAN_PASSPORT".equals(documentType) && !"EU_PASSPORT".equals(documentType)
                    && !"NO_EU_PASSPORT".equals(documentType)) {
                Timber.d("This is no passport");
                openSelectDocumentType();
                return;
            }
            Timber.d("Found passport");
            loadPicture(frontImagePath, true);
            // Visibility is set in both branches because onResume can run this more than once and
            // the previous state would otherwise stay.
            backThumbnailImageView.setVisibility(View.GONE);
        } else {
            Timber.d("Found some data");
            loadPicture(frontImagePath, true);
            loadPicture(backImagePath, false);
            backThumbnailImageView.setVisibility(View.VISIBLE);
        }
    }

    private void openSelectDocumentType() {
        Timber.d("Open select document type view");
        Intent intent = new Intent(this, SelectDocumentTypeActivity.class);
        // FORWARD_RESULT passes this activity's result target on to the started one, so after
        // finish the next screen can reply to whoever launched this one.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    private boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        Uri imagePath = Uri.parse(filePath);
        File file = new File(imagePath.getPath());

        return file.exists();
    }

    private void loadPicture(String filePath, boolean isFront) {
        Bitmap bitmap = ImageUtils.convertImage(filePath);
        // The bitmap from convertImage goes into the front or back thumbnail, as chosen by
        // isFront.
        ImageView imageView = isFront ? frontThumbnailImageView : backThumbnailImageView;
        imageView.setImageBitmap(bitmap);
    }

    @OnClick(R.id.use_existing_photos)
    public void onUseExistingPhotosClicked() {
        Timber.d("Use existing photos. Is photo sent: %s", SharedPreferencesDataStore.getInstance(this).isPhotosSent());
        // Already sent photos skip straight to the network test. Otherwise the stored paths are
        // copied into OcrPhotoPaths and fromRestoredPhotos is set to true before the photo
        // document screen opens.
        if (SharedPreferencesDataStore.getInstance(this).isPhotosSent()) {
            startActivity(NetworkTestActivity.getIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        } else {
            OcrPhotoPaths.setFrontImage(SharedPreferencesDataStore.getInstance(this).getFrontPhotoPath());
            OcrPhotoPaths.setBackImage(SharedPreferencesDataStore.getInstance(this).getBackPhotoPath());
            SharedPreferencesDataStore.getInstance(this).setFromRestoredPhotos(true);
            startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    private void startIdentityVideo() {
        startActivity(IdentificationActivity.getIntent(this, SharedPreferencesDataStore.getInstance(this).getIdentificationHash()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @OnClick(R.id.make_new_photos)
    public void onMakeNewPhotosClicked() {
        // Only the positive button discards the restored photos, by opening document selection,
        // which also finishes this activity; cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.photos_restored_make_new_photos_popup_question)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> openSelectDocumentType())
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

}
