/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.austria.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class AustrianIDBackSideRecognitionResult extends BaseRecognitionResult {
    public AustrianIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
