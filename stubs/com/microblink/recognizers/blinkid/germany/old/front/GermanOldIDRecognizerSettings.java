/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.germany.old.front;

import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.recognizers.settings.image.ImageExtensionFactors;

public class GermanOldIDRecognizerSettings extends RecognizerSettings {
    public void setFullDocumentImageExtensionFactors(ImageExtensionFactors factors) {
    }
}
