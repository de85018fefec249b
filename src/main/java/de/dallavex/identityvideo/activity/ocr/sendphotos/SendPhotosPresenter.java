/*
 * Uploads the two document images and reports the outcome to the attached SendPhotosView.
 * sendPhotos posts the front and back images as two orderService calls on the io scheduler, joins
 * them, and returns to the main thread. There, success calls onSendPhotosSuccessful and any error
 * goes through onSendDataError, which also counts attempts. The running upload is kept in
 * sendPhotosDisposable so that a cancel or a final detach can stop it. The other public methods
 * only forward button choices to the view.
 */
package de.dallavex.identityvideo.activity.ocr.sendphotos;

import android.text.TextUtils;

import com.crashlytics.android.answers.CustomEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.Injector;
import de.dallavex.identityvideo.activity.ocr.documentphoto.DocumentsPhotos;
import de.dallavex.identityvideo.businesslogic.Notification;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

class SendPhotosPresenter extends MvpBasePresenter<SendPhotosView> {

    private static final String KEY_FABRIC_SENDING_PHOTOS_CANCELED = "AbbruchBilderSenden";


    /**
     * Set on each sendPhotos call that passes the hash check; a retry replaces the previous
     * subscription.
     */
    private Disposable sendPhotosDisposable;
    /**
     * Counts failures for the presenter's whole life and is never reset. With ATTEMPT_LIMIT at 3,
     * the third failure while a view is attached reports maxAttemptsReached, and so does every
     * later failure.
     */
    private int attempts = 0;
    private static final int ATTEMPT_LIMIT = 3;

    public SendPhotosPresenter() {
    }

    public void initialState(){
        if (isViewAttached()){
            getView().showLoadingView();
        }
    }

    public void sendPhotos (String identificationHash, DocumentsPhotos documentsPhotos) {

        Timber.d("IdentificationHash: %s", identificationHash);
        // An empty or null hash makes no request and is handled like a failed upload, so it also
        // uses up an attempt.
        if (TextUtils.isEmpty(identificationHash)) {
            onSendDataError(new Exception("We cannot start connection. Identification hash missing"));
            return;
        }

        if(isViewAttached()) {
            getView().hideFailView();
            getView().showLoadingView();
        }
        // Each call builds a new Injector from the endpoint of the SDK's current mode.
        Injector injector = new Injector(IdentityVideoSDK.getInstance().getMode().getEndpoint());

        // combineLatest emits only after both uploads have emitted, so success needs both front
        // and back. An error from either upload ends the whole send.
        sendPhotosDisposable = Observable.combineLatest(
                injector.orderService().sendCustomerPhoto(identificationHash, documentsPhotos.front, "front"),
                injector.orderService().sendCustomerPhoto(identificationHash, documentsPhotos.back, "back"),
                (response1, response2) -> Notification.INSTANCE
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                        success -> onSendDataSucceed(),
                        error -> onSendDataError(error));
    }

    public void cancelSendingPhotos() {
        // Disposing stops the upload without calling onSendDataError, so a cancel does not count
        // as an attempt. The fail panel is shown directly instead.
        sendPhotosDisposable.dispose();
        logClickToFabric(KEY_FABRIC_SENDING_PHOTOS_CANCELED);

        if (isViewAttached()) {
            getView().hideLoadingView();
            getView().showFailView();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // With retainInstance true, the upload keeps running while the view is recreated. A result
        // that arrives while no view is attached is dropped by the isViewAttached checks.
        if (!retainInstance && sendPhotosDisposable != null) {
            sendPhotosDisposable.dispose();
        }
    }

    public void logClickToFabric (String event) {
        IdentityEventLog.getInstance().logCustom(new CustomEvent(event));
    }

    private void onSendDataSucceed() {
        if (isViewAttached()) {
            getView().onSendPhotosSuccessful();
        }
    }

    private void onSendDataError(Throwable error){
        if(isViewAttached()){
            getView().hideLoadingView();
            getView().showFailView();
            // The counter rises only while a view is attached, so an error that arrives while
            // detached is not counted.
            attempts++;
            getView().onSendPhotosError(error, attempts >= ATTEMPT_LIMIT);
        }
    }

    public void saveAndClose () {
        if (isViewAttached()) {
            getView().saveAndClose();
        }
    }

    public void closeWithoutSaving () {
        if (isViewAttached()) {
            getView().closeWithoutSaving();
        }
    }
}
