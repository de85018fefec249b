/*
 * Optional IAD settings, where data is null unless a value is given.
 */
package com.bellera.sdk.model

public data class IadConfig(
  val data: String? = null
)
