/*
 * Preset that records for three seconds, asking for HD and otherwise falling back only to
 * qualities above HD.
 */
package com.bellera.sdk.model

import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector

/**
 * Three times the SelfieFast duration, with the same HD target but a stricter, upward-only
 * fallback.
 */
public object SelfieSubstantial : AcquisitionPreset() {
  @Suppress("SpellCheckingInspection")
  override val qualitySelector: QualitySelector = QualitySelector.fromOrderedList(
    listOf(Quality.HD), FallbackStrategy.higherQualityThan(Quality.HD)
  )
  override val durationMs: Int = 3000

  override fun toString(): String = "selfie-substantial"
}
