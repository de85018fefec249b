/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.germany.back;

import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.recognizers.settings.image.ImageExtensionFactors;

public class GermanIDBackSideRecognizerSettings extends RecognizerSettings {
    public void setFullDocumentImageExtensionFactors(ImageExtensionFactors factors) {
    }
}
