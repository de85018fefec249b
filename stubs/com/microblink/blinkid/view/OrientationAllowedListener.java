/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.view;

import com.microblink.blinkid.hardware.orientation.Orientation;

public interface OrientationAllowedListener {
    boolean isOrientationAllowed(Orientation orientation);
}
