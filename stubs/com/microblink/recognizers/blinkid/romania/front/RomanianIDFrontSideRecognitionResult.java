/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.romania.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class RomanianIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public RomanianIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
