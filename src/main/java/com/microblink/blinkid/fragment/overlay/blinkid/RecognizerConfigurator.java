/*
 * Contract with two operations: enabling image upload on an array of recognizers, and initializing
 * upload handling from an Android context and a recognizer setup.
 */
package com.microblink.blinkid.fragment.overlay.blinkid;

import android.content.Context;

import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.RecognizerSetup;

public interface RecognizerConfigurator {
    void enableImageUpload(Recognizer[] recognizers);
    void initialize(Context context, RecognizerSetup settings);
}
