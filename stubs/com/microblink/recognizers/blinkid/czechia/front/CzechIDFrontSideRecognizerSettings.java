/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.czechia.front;

import com.microblink.recognizers.settings.RecognizerSettings;

public class CzechIDFrontSideRecognizerSettings extends RecognizerSettings {}
