/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.mrtd.combined;

import com.microblink.recognizers.blinkid.mrtd.MRTDDocumentType;
import com.microblink.recognizers.blinkid.mrtd.MRTDRecognitionResult;

/** The machine-readable zone read together with the document's front. */
public class MRTDCombinedRecognitionResult extends MRTDRecognitionResult {
    public MRTDCombinedRecognitionResult(boolean valid, boolean empty, String nationality, MRTDDocumentType documentType) {
        super(valid, empty, nationality, documentType);
    }
}
