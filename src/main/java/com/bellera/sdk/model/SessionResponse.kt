/*
 * Serializable payload holding the recorded video's file path and a metadata string.
 */
package com.bellera.sdk.model

import java.io.Serializable

public data class SessionResponse(
  val videoFilePath: String,
  val metadata: String,
) : Serializable
