/*
 * Runs the screen that uploads the front and back document photos. onCreate reads both stored
 * photo paths, encodes them as Base64 into documentsPhotos, and asks SendPhotosPresenter to send
 * them at once. The presenter drives the loading and fail panels through the SendPhotosView
 * callbacks implemented here. The buttons route back into the presenter for cancel, retry,
 * save-and-close and close-without-saving. A successful upload hands over to NetworkTestActivity
 * and finishes this screen, and so does a failure once the presenter's attempt limit is reached.
 * The two close choices each confirm in a dialog and then finish without moving on.
 */
package de.dallavex.identityvideo.activity.ocr.sendphotos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import de.dallavex.identityvideo.activity.IdentificationActivity;
import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
import de.dallavex.identityvideo.activity.ocr.documentphoto.DocumentsPhotos;
import de.dallavex.identityvideo.activity.ocr.documentphoto.PhotoDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.base.BaseMVPActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.R2;
import de.dallavex.identityvideo.view.ImageUtils;

import timber.log.Timber;

public class SendPhotosActivity extends BaseMVPActivity<SendPhotosView, SendPhotosPresenter> implements SendPhotosView {

    /**
     * Event names passed to presenter.logClickToFabric, one for each user choice on this screen.
     */
    private static final String KEY_FABRIC_REPEAT_SEND = "02/BilderSenden";
    private static final String KEY_FABRIC_SAVE_PHOTOS_AND_CLOSE = "BilderSpeichern+Schließen";
    private static final String KEY_FABRIC_CLOSE_WITHOUT_SAVING = "NichtBilderSpeichern+Schließen";

    /***************************************
     * Views
     ***************************************/

    @BindView(R2.id.sending_view) View sendingView;
    @BindView(R2.id.sending_fail_view) View sendingFailView;

    /**
     * Holds the Base64 front and back images, filled once in onCreate. The first send and every
     * retry reuse this same object, so the files are not read again on retry.
     */
    private DocumentsPhotos documentsPhotos = new DocumentsPhotos();

    @OnClick(R2.id.cancel_sending_photos)
    public void onCancelSendingPhotosClicked() {
        presenter.cancelSendingPhotos();
    }

    @OnClick(R2.id.repeat)
    public void onRepeatClicked() {
        presenter.logClickToFabric(KEY_FABRIC_REPEAT_SEND);
        // The identification hash is read from storage again on each retry, but the images are
        // still the ones encoded in onCreate.
        presenter.sendPhotos(SharedPreferencesDataStore.getInstance(this).getIdentificationHash(), documentsPhotos);
    }

    @OnClick(R2.id.save_and_close)
    public void onSaveAndCloseClicked() {
        presenter.saveAndClose();
    }

    @OnClick(R2.id.close_without_saving)
    public void onCloseWithoutSavingClicked() {
        presenter.closeWithoutSaving();
    }

    /***************************************
     * Main
     ***************************************/

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are encoded before the first send below, which needs them set.
        documentsPhotos.front = ImageUtils.convertImageToBase64(SharedPreferencesDataStore.getInstance(this).getFrontPhotoPath());
        documentsPhotos.back = ImageUtils.convertImageToBase64(SharedPreferencesDataStore.getInstance(this).getBackPhotoPath());

        ImageView leftButton = findViewById(R.id.toolbar_left_button);
        leftButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close));
        // The close icon returns to the photo screen. FLAG_ACTIVITY_FORWARD_RESULT makes
        // PhotoDocumentActivity's result go to whoever started this screen, and finish keeps this
        // screen off the back stack.
        leftButton.setOnClickListener(view -> {
            startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        });

        // Shows the loading panel first. sendPhotos below then starts the upload at once, so the
        // first attempt needs no user action.
        presenter.initialState();
        presenter.sendPhotos(SharedPreferencesDataStore.getInstance(this).getIdentificationHash(), documentsPhotos);
    }

    /***************************************
     * Overridden Methods
     ***************************************/

    @Override protected int setLayoutId() {
        return R.layout.activity_send_photos;
    }

    @Override protected String setToolbarTitle() {
        return getString(R.string.send_photos_title);
    }

    @Override public SendPhotosPresenter createPresenter() {
        return new SendPhotosPresenter();
    }

    @Override public void showLoadingView() {
        sendingView.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoadingView() {
        sendingView.setVisibility(View.GONE);
    }

    @Override public void showFailView() {
        sendingFailView.setVisibility(View.VISIBLE);
    }

    @Override public void hideFailView() {
        sendingFailView.setVisibility(View.GONE);
    }

    @Override public void onSendPhotosSuccessful() {
        // The sent flag is stored only on this path. A failure that reaches the attempt limit also
        // moves on to the network test, but it leaves the flag unset.
        SharedPreferencesDataStore.getInstance(this).setPhotosSent(true);
        startNetworkTest();
    }

    @Override public void onSendPhotosError(Throwable error, boolean maxAttemptsReached) {
        // maxAttemptsReached comes from the presenter's counter, whose limit is three. The first
        // and second failures show a toast and leave the fail panel up for a retry; the third goes
        // on to the network test.
        if(!maxAttemptsReached) {
            Timber.e(error, "Error while sending photos");
            Toast.makeText(this, R.string.send_photos_sending_error, Toast.LENGTH_SHORT).show();
        } else {
            Timber.e(error, "Error while sending photos");
            startNetworkTest();
        }
    }

    /**
     * The presenter calls this after the save-and-close button. Only OK on the dialog logs the
     * event and finishes, and the stored photos stay in place.
     */
    @Override public void saveAndClose() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.send_photos_save_and_close_popup_message)
                .setPositiveButton(R.string.dialog_ok, (di, i) -> {
                    presenter.logClickToFabric(KEY_FABRIC_SAVE_PHOTOS_AND_CLOSE);
                    finish();
                })
                .show();
    }

    @Override public void closeWithoutSaving() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.send_photos_close_without_saving_popup_message)
                .setPositiveButton(R.string.dialog_ok, (di, i) -> {
                    // Both the in-memory paths and the stored photos are cleared before finish, so
                    // neither copy remains.
                    OcrPhotoPaths.clearPhotos();
                    SharedPreferencesDataStore.getInstance(this).clearPhotos();

                    presenter.logClickToFabric(KEY_FABRIC_CLOSE_WITHOUT_SAVING);
                    finish();
                })
                .show();
    }

    /***************************************
     * Helper Methods
     ***************************************/

    private void startNetworkTest() {
        // Forwards the caller's result to the network test, which is started with argument 0.
        // finish stops back navigation from returning here.
        startActivity(NetworkTestActivity.getIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    private void startIdentityVideo() {
        startActivity(IdentificationActivity.getIntent(this, SharedPreferencesDataStore.getInstance(SendPhotosActivity.this).getIdentificationHash()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }
}
