/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.view;

/** Told of the camera's events during a scan. */
public interface CameraEventsListener {

    /** The camera may not be used. */
    void onCameraPermissionDenied();

    /** The camera failed. */
    void onError(Throwable throwable);
}
