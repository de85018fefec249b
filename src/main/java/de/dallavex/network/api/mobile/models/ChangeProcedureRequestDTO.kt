/*
 * Serializable request body pairing a token with a procedure string.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class ChangeProcedureRequestDTO(
    val token: String,
    val procedure: String,
)
