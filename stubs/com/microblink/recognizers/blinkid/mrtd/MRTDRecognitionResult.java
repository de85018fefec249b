/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.mrtd;

import com.microblink.recognizers.BaseRecognitionResult;

/** The machine-readable zone's result: nationality and document type. */
public class MRTDRecognitionResult extends BaseRecognitionResult {
    private final String nationality;
    private final MRTDDocumentType documentType;

    public MRTDRecognitionResult(boolean valid, boolean empty, String nationality, MRTDDocumentType documentType) {
        super(valid, empty);
        this.nationality = nationality;
        this.documentType = documentType;
    }

    public String getNationality() {
        return nationality;
    }

    public MRTDDocumentType getDocumentType() {
        return documentType;
    }
}
