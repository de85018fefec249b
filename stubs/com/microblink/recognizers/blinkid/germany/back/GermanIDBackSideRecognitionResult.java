/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.germany.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class GermanIDBackSideRecognitionResult extends BaseRecognitionResult {
    public GermanIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
