/*
 * Base for fixed capture presets, each pairing a duration in milliseconds with a CameraX quality
 * selector.
 */
package com.bellera.sdk.model

import androidx.camera.video.QualitySelector

public sealed class AcquisitionPreset {
    public abstract val durationMs: Int
    public abstract val qualitySelector: QualitySelector
}
