/*
 * Short preset that records for one second, asking for HD and otherwise the nearest lower quality,
 * or a higher one if none is lower.
 */
package com.bellera.sdk.model

import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector

/**
 * Both values are fixed at object creation, so every user shares one selector.
 */
public object SelfieFast : AcquisitionPreset() {
  override val qualitySelector: QualitySelector = QualitySelector.fromOrderedList(
    listOf(Quality.HD), FallbackStrategy.lowerQualityOrHigherThan(Quality.HD)
  )
  override val durationMs: Int = 1000

  override fun toString(): String = "selfie-fast"
}
