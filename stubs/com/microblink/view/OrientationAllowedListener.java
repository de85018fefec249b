/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.view;

import com.microblink.hardware.orientation.Orientation;

public interface OrientationAllowedListener {
    boolean isOrientationAllowed(Orientation orientation);
}
