/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.austria.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class AustrianIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public AustrianIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
