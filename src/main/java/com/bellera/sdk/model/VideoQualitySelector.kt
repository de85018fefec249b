package com.bellera.sdk.model

import androidx.camera.video.QualitySelector

/** Qualities in order of preference, and where to look when none is supported. */
public data class VideoQualitySelector(
    val qualities: List<VideoQuality>,
    val fallback: QualityFallbackStrategy
) {
    public fun toQualitySelector(): QualitySelector =
        QualitySelector.fromOrderedList(qualities.map { it.toCameraXQuality() }, fallback.fallbackStrategy)
}
