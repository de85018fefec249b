/*
 * Request body with shortcode, surname and selectid, each optional and defaulting to null.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class TranslateRequestDTO(
    val shortcode: String? = null,
    val surname: String? = null,
    val selectid: String? = null
)
