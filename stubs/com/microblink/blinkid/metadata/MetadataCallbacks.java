/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.metadata;

import com.microblink.blinkid.metadata.recognition.FirstSideRecognitionCallback;

/** The callbacks that a scan reports its progress to. */
public class MetadataCallbacks {

    private FirstSideRecognitionCallback firstSideRecognitionCallback;

    public void setFirstSideRecognitionCallback(FirstSideRecognitionCallback callback) {
        this.firstSideRecognitionCallback = callback;
    }
}
