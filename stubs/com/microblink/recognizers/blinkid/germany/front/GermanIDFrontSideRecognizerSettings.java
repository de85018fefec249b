/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.germany.front;

import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.recognizers.settings.image.ImageExtensionFactors;

public class GermanIDFrontSideRecognizerSettings extends RecognizerSettings {
    public void setFullDocumentImageExtensionFactors(ImageExtensionFactors factors) {
    }
}
