/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.czechia.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class CzechIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public CzechIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
