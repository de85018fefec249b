/*
 * Optional recording overrides; each getter uses the given AcquisitionPreset's value only where
 * its override is null.
 */
package com.bellera.sdk.model

import androidx.camera.video.QualitySelector

public data class RecordingConfig(
  val recordingDurationMs: Int? = null,
  val qualitySelector: VideoQualitySelector? = null,
  val enableFaceChecker: Boolean = true
) {
  /**
   * A set qualitySelector is converted with toQualitySelector, so the preset's selector is
   * ignored.
   */
  internal fun getActualQualitySelector(preset: AcquisitionPreset): QualitySelector =
    qualitySelector?.toQualitySelector() ?: preset.qualitySelector

  /**
   * Example: with SelfieFast, null gives 1000 and 2000 gives 2000.
   */
  internal fun getActualRecordingDurationMs(acquisitionPreset: AcquisitionPreset): Int =
    recordingDurationMs ?: acquisitionPreset.durationMs
}
