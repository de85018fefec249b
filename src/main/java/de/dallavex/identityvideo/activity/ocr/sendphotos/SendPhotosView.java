/*
 * Callbacks through which SendPhotosPresenter switches the loading and fail panels, reports upload
 * results and asks for the two close dialogs.
 */
package de.dallavex.identityvideo.activity.ocr.sendphotos;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface SendPhotosView extends MvpView {
    void showLoadingView();
    void hideLoadingView();
    void showFailView();
    void hideFailView();

    void onSendPhotosSuccessful();
    void onSendPhotosError(Throwable error, boolean maxAttemptsReached);

    void saveAndClose();
    void closeWithoutSaving();
}
