/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.image;

public enum ImageFormat {
    ALPHA_8,
    BGRA_8888,
    YUV_NV21
}
