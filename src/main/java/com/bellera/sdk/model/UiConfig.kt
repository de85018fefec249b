package com.bellera.sdk.model

/**
 * How the Bellera screen looks: dark theme (null: the system's), its language (null: the
 * device's), a mirrored front-camera preview, the recording progress bar, whether it starts with
 * the instructions, and the corner radius of its buttons in pixels.
 */
public data class UiConfig(
    val darkTheme: Boolean? = null,
    val preferredLanguage: String? = null,
    val mirrorPreview: Boolean = true,
    val showRecordingProgress: Boolean = true,
    val showInstructions: Boolean = true,
    val buttonCornerRadius: Float = 24f
)
