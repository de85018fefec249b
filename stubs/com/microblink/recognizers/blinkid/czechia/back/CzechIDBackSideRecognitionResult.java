/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.czechia.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class CzechIDBackSideRecognitionResult extends BaseRecognitionResult {
    public CzechIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
