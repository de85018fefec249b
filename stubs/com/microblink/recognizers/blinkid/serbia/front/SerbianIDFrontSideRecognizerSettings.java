/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.serbia.front;

import com.microblink.recognizers.settings.RecognizerSettings;

public class SerbianIDFrontSideRecognizerSettings extends RecognizerSettings {
    public void setReturnFullDocumentPhoto(boolean value) {
        setDisplayFullDocumentImage(value);
    }
}
