/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.germany.old.front;

import com.microblink.recognizers.BaseRecognitionResult;

public class GermanOldIDRecognitionResult extends BaseRecognitionResult {
    public GermanOldIDRecognitionResult(boolean valid, boolean empty) {
        super(valid, empty);
    }
}
