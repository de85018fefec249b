/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.image;

public enum ImageType {
    ORIGINAL,
    DEWARPED,
    SUCCESSFUL_SCAN
}
