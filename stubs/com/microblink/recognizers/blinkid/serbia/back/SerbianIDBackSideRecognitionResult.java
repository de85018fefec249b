/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.serbia.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class SerbianIDBackSideRecognitionResult extends BaseRecognitionResult {
    public SerbianIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
