/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.mrtd.combined;

import com.microblink.recognizers.settings.RecognizerSettings;

public class MRTDCombinedRecognizerSettings extends RecognizerSettings {
    public void setReturnFullDocumentImage(boolean value) {
        setDisplayFullDocumentImage(value);
    }
}
