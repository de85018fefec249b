package com.bellera.sdk.model

/**
 * How the Bellera screen looks: whether it starts with the instructions, its language (null:
 * the device's), dark theme (null: the system's), the recording progress bar, a mirrored
 * front-camera preview, and the corner radius of its buttons in pixels.
 */
public data class UiConfig(
    val showInstructions: Boolean = true,
    val preferredLanguage: String? = null,
    val darkTheme: Boolean? = null,
    val showRecordingProgress: Boolean = true,
    val mirrorPreview: Boolean = true,
    val buttonCornerRadius: Float = 24f
)
