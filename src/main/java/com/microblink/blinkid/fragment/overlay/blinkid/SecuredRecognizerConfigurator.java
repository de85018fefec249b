/*
 * Enables image upload on single-side and multi-side document recognizers only when the
 * image-upload right is granted. It also installs one process-wide upload handler in
 * UploadHandlerRegistry on first use and configures it with the recognizer setup on every
 * initialize call. The registry is static, so all instances share the same handler.
 */
package com.microblink.blinkid.fragment.overlay.blinkid;

import android.content.Context;

import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.RecognizerSetup;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdSingleSideRecognizer;
import com.microblink.blinkid.recognition.Right;
import com.microblink.blinkid.recognition.RightsManager;
import com.microblink.blinkid.secured.FallbackImageUploadHandler;
import com.microblink.blinkid.secured.SecuredImageUploadHandler;
import com.microblink.blinkid.secured.UploadHandlerRegistry;
import com.microblink.blinkid.settings.NativeLibraryInfo;

class SecuredRecognizerConfigurator implements RecognizerConfigurator {
    @Override
    public void enableImageUpload(Recognizer[] recognizers) {
        // Without the right nothing changes: recognizers keep their current upload setting and the
        // array is never read, so even a null array passes.
        if (RightsManager.hasRight(Right.ALLOW_IMAGE_UPLOAD)) {
            for (Recognizer recognizer : recognizers) {
                // Other recognizer types are skipped, and null entries fail both instanceof
                // checks.
                if (recognizer instanceof BlinkIdSingleSideRecognizer) {
                    ((BlinkIdSingleSideRecognizer) recognizer).setImageUploadEnabled(true);
                }
                if (recognizer instanceof BlinkIdMultiSideRecognizer) {
                    ((BlinkIdMultiSideRecognizer) recognizer).setImageUploadEnabled(true);
                }
            }
        }
    }

    @Override
    public void initialize(Context context, RecognizerSetup settings) {
        // The handler is chosen once; the secured one only when protection is on and upload is allowed.
        if (UploadHandlerRegistry.instance == null) {
            if (NativeLibraryInfo.isProtectionEnabled() && RightsManager.hasRight(Right.ALLOW_IMAGE_UPLOAD)) {
                UploadHandlerRegistry.instance = new SecuredImageUploadHandler(context);
            } else {
                UploadHandlerRegistry.instance = new FallbackImageUploadHandler();
            }
        }
        // Runs on every call, so a later initialize reconfigures the already installed handler
        // with new settings, while its context is ignored once a handler exists.
        UploadHandlerRegistry.instance.configure(settings);
    }
}
