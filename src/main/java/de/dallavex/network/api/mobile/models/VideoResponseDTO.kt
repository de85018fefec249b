/*
 * Holds the long and short codes of a video reply; neither has a default, so decoding fails when
 * either key is missing.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class VideoResponseDTO(
  val longcode: String,
  val shortcode: String
)
