/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovenia.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class SlovenianIDBackSideRecognitionResult extends BaseRecognitionResult {
    public SlovenianIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
