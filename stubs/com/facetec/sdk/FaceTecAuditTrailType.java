/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. Audit trail image quality.
 */
package com.facetec.sdk;

public enum FaceTecAuditTrailType {
    DISABLED,
    FULL_RESOLUTION
}
