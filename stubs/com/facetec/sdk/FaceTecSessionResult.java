/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. The outcome of a face scan session.
 */
package com.facetec.sdk;

public class FaceTecSessionResult {

    private final FaceTecSessionStatus status;

    FaceTecSessionResult(FaceTecSessionStatus status) {
        this.status = status;
    }

    public FaceTecSessionStatus getStatus() {
        return status;
    }
}
