/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. Lets the processor end a session.
 */
package com.facetec.sdk;

public class FaceTecFaceScanResultCallback {

    /** Ends the session as passed; no session runs in this stand-in, so there is nothing to end. */
    public void succeed() {
    }

    /** Ends the session; no session runs in this stand-in, so there is nothing to end. */
    public void cancel() {
    }
}
