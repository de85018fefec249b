/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkbarcode.simnumber;

import com.microblink.recognizers.settings.RecognizerSettings;

public class SimNumberRecognizerSettings extends RecognizerSettings {
}
