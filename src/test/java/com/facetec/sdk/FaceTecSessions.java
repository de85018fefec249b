package com.facetec.sdk;

/**
 * A face scan session that completed, as FaceTec's SDK hands it over once its licence is
 * accepted. The stand-in SDK accepts none, so tests of what lies behind the check begin here.
 */
public final class FaceTecSessions {

    private FaceTecSessions() {}

    public static FaceTecSessionResult completed(String faceScanBase64, String... auditTrailBase64) {
        return new FaceTecSessionResult(FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, faceScanBase64, auditTrailBase64);
    }
}
