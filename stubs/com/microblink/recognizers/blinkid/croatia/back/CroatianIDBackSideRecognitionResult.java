/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.croatia.back;

import com.microblink.recognizers.BaseRecognitionResult;

public class CroatianIDBackSideRecognitionResult extends BaseRecognitionResult {
    public CroatianIDBackSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
