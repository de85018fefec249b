/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovakia.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class SlovakIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public SlovakIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
