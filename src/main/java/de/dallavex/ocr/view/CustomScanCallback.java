package de.dallavex.ocr.view;

import com.microblink.blinkid.licence.exception.InvalidLicenceKeyException;

import de.dallavex.ocr.utils.ScannedData;

/**
 * The outcomes of a scan that OcrScanActivity hands to its subclass.
 */
public interface CustomScanCallback {

    /** A one-sided document was scanned; its front image was saved at the given path. */
    void onOcrScanningDone(ScannedData scannedData, String frontPictureUri);

    /** A two-sided document was scanned; both images were saved at the given paths. */
    void onOcrScanningDone(ScannedData scannedData, String frontPictureUri, String backPictureUri);

    /** The scan found no document within the configured timeout. */
    void onOcrScanningTimeout();

    /** The scanner or its camera failed. */
    void onMicroblinkError(Throwable throwable);

    /** The scanner's licence key was refused. */
    void onMicroblinkLicenseError(InvalidLicenceKeyException exception);

    /** A photo taken manually instead of a scan was saved at the given path. */
    void onManualPhotoSaved(String uri);
}
