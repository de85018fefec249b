/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovenia.back;

import com.microblink.recognizers.settings.RecognizerSettings;

public class SlovenianIDBackSideRecognizerSettings extends RecognizerSettings {}
