/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.mrtd;

import com.microblink.recognizers.settings.RecognizerSettings;

public class MRTDRecognizerSettings extends RecognizerSettings {
    public void setShowFullDocument(boolean value) {
        setDisplayFullDocumentImage(value);
    }
}
