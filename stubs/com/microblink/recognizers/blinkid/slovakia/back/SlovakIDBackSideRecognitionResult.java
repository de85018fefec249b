/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovakia.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class SlovakIDBackSideRecognitionResult extends BaseRecognitionResult {
    public SlovakIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
