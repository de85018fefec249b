/*
 * Serializable request body whose only field is a token string.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckStatusRequestDTO(
    val token: String,
)
