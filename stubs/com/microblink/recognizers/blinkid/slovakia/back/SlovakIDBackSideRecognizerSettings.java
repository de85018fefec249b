/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers.blinkid.slovakia.back;

import com.microblink.recognizers.settings.RecognizerSettings;

public class SlovakIDBackSideRecognizerSettings extends RecognizerSettings {}
