/*
 * Holds a translate reply decoded by kotlinx.serialization, whose JSON keys match the lowercase
 * property names; purpose defaults to null when its key is missing.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class TranslateResponseDTO(
  val orderid: String,
  val longcode: String,
  val shortcode: String,
  val surname: String,
  val purpose: String? = null
)
