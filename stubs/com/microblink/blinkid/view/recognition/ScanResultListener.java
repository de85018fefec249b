/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.view.recognition;

import com.microblink.blinkid.recognition.RecognitionSuccessType;

/** Told when the recognizers of a scan have read their document, or the scan failed. */
public interface ScanResultListener {

    void onScanningDone(RecognitionSuccessType successType);

    void onUnrecoverableError(Throwable throwable);
}
