package com.bellera.sdk.model

/** The page the Bellera screen shows. */
public enum class BelleraPage {
    INSTRUCTIONS,
    CAMERA_PERMISSION,
    VIDEO_CAPTURE
}
