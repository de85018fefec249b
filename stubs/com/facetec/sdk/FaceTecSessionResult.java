/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. The outcome of a face scan session.
 */
package com.facetec.sdk;

public class FaceTecSessionResult {

    private final FaceTecSessionStatus status;
    private final String faceScanBase64;
    private final String[] auditTrailCompressedBase64;

    FaceTecSessionResult(FaceTecSessionStatus status, String faceScanBase64, String[] auditTrailCompressedBase64) {
        this.status = status;
        this.faceScanBase64 = faceScanBase64;
        this.auditTrailCompressedBase64 = auditTrailCompressedBase64;
    }

    public FaceTecSessionStatus getStatus() {
        return status;
    }

    /** The encrypted face scan that the server checks. */
    public String getFaceScanBase64() {
        return faceScanBase64;
    }

    /** The session's audit images, compressed JPEGs in Base64. */
    public String[] getAuditTrailCompressedBase64() {
        return auditTrailCompressedBase64;
    }
}
