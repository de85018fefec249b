/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.view;

public enum CameraAspectMode {
    ASPECT_FIT,
    ASPECT_FILL
}
