/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.croatia.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class CroatianIDFrontSideRecognitionResult extends BaseRecognitionResult {
    public CroatianIDFrontSideRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
