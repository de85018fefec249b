/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. How a face scan session ended.
 */
package com.facetec.sdk;

public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    SESSION_NOT_LICENSED
}
