/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.serbia.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class SerbianIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public SerbianIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
