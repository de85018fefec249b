/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.germany.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class GermanIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public GermanIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
