/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid;

import android.content.Context;

import com.microblink.blinkid.licence.exception.InvalidLicenceKeyException;

/**
 * The SDK's entry point, which unlocks it with a licence key. This stand-in has no licence of its
 * own to check keys against: it refuses every key.
 */
public final class MicroblinkSDK {

    private static boolean showTrialLicenceWarning = true;

    private MicroblinkSDK() {}

    /** Whether the SDK shows its warning for a trial licence. */
    public static void f(boolean showTrialLicenceWarning) {
        MicroblinkSDK.showTrialLicenceWarning = showTrialLicenceWarning;
    }

    /** Unlocks the SDK with a licence key issued to the given licensee. */
    public static void e(String licenceKey, String licensee, Context context) {
        throw new InvalidLicenceKeyException("Licence key refused for licensee " + licensee);
    }

    /** Unlocks the SDK with a licence key issued to the application's package. */
    public static void d(String licenceKey, Context context) {
        throw new InvalidLicenceKeyException("Licence key refused for " + context.getPackageName());
    }
}
