/*
 * Presenter contract for the recognition flow. It receives OCR, eID, restored image, document
 * selection and manual photo results, gets its IHolderActivityView through putView, and handles
 * upload and video retries.
 */
package de.dallavex.allinone.ui.interfaces;

import de.dallavex.ocr.sdk.OcrResult;

public interface IRecognizingPresenter {

    void onOcrResult(OcrResult result, boolean isBack, boolean fromGallery);

    void onEidResult();

    void onEidCancel();

    void onRestoreImageResult();

    void onDocumentSelectionResult();

    void onFinish();

    void deletedStoredImages();

    void onDocumentManualPhotoResult(String path, int requestCode);

    void putView(IHolderActivityView display);

    void onUploadPhotos();

    void onWaitForVideoRetry();

    void init();
}
