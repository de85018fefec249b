/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.hardware.camera;

public enum VideoResolutionPreset {
    VIDEO_RESOLUTION_DEFAULT,
    VIDEO_RESOLUTION_720p,
    VIDEO_RESOLUTION_1080p
}
