/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovenia.front;

import com.microblink.recognizers.settings.RecognizerSettings;

public class SlovenianIDFrontSideRecognizerSettings extends RecognizerSettings {}
