/*
 * Receives the FaceTec session result of a successfully completed face scan.
 */
package de.valvidex.core.facetec;

import com.facetec.sdk.FaceTecSessionResult;

public interface FaceTecLivenessListener {
    void onFaceTecLivenessResult(FaceTecSessionResult sessionResult);
}
