/*
 * Runs a FaceTec liveness session and keeps FaceTec's screen waiting until an outside verdict
 * arrives. Constructing the processor launches the session with the stored session token. FaceTec
 * then calls processSessionWhileFaceTecSDKWaits, which cancels an unsuccessful scan at once;
 * otherwise it keeps the result callback and hands the result to the listener. The caller must
 * later call endSession, which succeeds or cancels that kept callback.
 */
package de.valvidex.core.facetec;

import android.content.Context;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.FaceTecSessionResult;
import com.facetec.sdk.FaceTecSessionStatus;

import de.valvidex.core.domain.storage.IDnowDataStorageManager;

public final class FaceTecScanProcessor implements FaceTecFaceScanProcessor {
    public FaceTecFaceScanResultCallback resultCallback;
    public FaceTecLivenessListener listener;
    /**
     * True only between handing a successful result to the listener and the first endSession call,
     * so a second endSession does nothing.
     */
    public boolean sessionActive = false;

    public FaceTecScanProcessor(Context context) {
        FaceTecSessionActivity.createAndLaunchSession(context, this, IDnowDataStorageManager.getInstance().getFaceTecSessionToken());
    }

    @Override
    public final void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult sessionResult, FaceTecFaceScanResultCallback resultCallback) {
        this.resultCallback = resultCallback;

        if (sessionResult.getStatus() != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            resultCallback.cancel();
            this.resultCallback = null;
            return;
        }

        // FaceTec's screen waits until the server's answer ends the session (endSession).
        sessionActive = true;
        if (this.listener != null) {
            this.listener.onFaceTecLivenessResult(sessionResult);
        }
    }

    /** The server judged the face scan: FaceTec's session ends as passed, or is cancelled. */
    public void endSession(boolean passed) {
        if (!sessionActive) {
            return;
        }
        sessionActive = false;
        if (passed) {
            resultCallback.succeed();
        } else {
            resultCallback.cancel();
        }
        resultCallback = null;
    }
}
