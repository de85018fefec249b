/*
 * Sealed base pairing a chosen VideoQuality with the CameraX fallback to apply around it.
 */
package com.bellera.sdk.model

import androidx.camera.video.FallbackStrategy

public sealed class QualityFallbackStrategy {
  public abstract val videoQuality: VideoQuality
  public abstract val fallbackStrategy: FallbackStrategy
}
