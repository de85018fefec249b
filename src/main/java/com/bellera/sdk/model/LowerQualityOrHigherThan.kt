/*
 * Holds one VideoQuality and derives the matching CameraX fallback from its CameraX equivalent.
 */
package com.bellera.sdk.model

import androidx.camera.video.FallbackStrategy

/**
 * Falls back using [FallbackStrategy.lowerQualityOrHigherThan] around the given quality.
 */
public data class LowerQualityOrHigherThan(private val quality: VideoQuality) : QualityFallbackStrategy() {
  override val videoQuality: VideoQuality
    get() = quality

  /**
   * Builds a new FallbackStrategy on every read, converting the quality each time.
   */
  override val fallbackStrategy: FallbackStrategy
    get() = FallbackStrategy.lowerQualityOrHigherThan(quality.toCameraXQuality())

  /**
   * Replaces the data-class default so that the quality appears in single quotes.
   */
  override fun toString(): String = "LowerQualityOrHigherThan('$quality')"
}
