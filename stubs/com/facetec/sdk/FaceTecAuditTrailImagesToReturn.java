/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. How many audit images a session returns.
 */
package com.facetec.sdk;

public enum FaceTecAuditTrailImagesToReturn {
    ONE,
    UP_TO_SIX
}
