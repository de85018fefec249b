/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. Starts a face scan session.
 */
package com.facetec.sdk;

import android.content.Context;

public class FaceTecSessionActivity {

    private FaceTecSessionActivity() {
    }

    /** No session can run without an accepted licence: the processor gets an unlicensed result. */
    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String sessionToken) {
        processor.processSessionWhileFaceTecSDKWaits(new FaceTecSessionResult(FaceTecSessionStatus.SESSION_NOT_LICENSED, null, new String[0]), new FaceTecFaceScanResultCallback());
    }
}
