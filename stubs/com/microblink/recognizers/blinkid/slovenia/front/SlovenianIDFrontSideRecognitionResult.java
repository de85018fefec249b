/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovenia.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class SlovenianIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public SlovenianIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
