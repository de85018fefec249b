/*
 * Top-level session settings; each part defaults to its own no-argument configuration.
 */
package com.bellera.sdk.model

public data class SessionConfig(
  val recordingConfig: RecordingConfig = RecordingConfig(),
  val uiConfig: UiConfig = UiConfig(),
  val iadConfig: IadConfig = IadConfig()
)
