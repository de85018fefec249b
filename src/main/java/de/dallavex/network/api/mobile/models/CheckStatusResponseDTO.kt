/*
 * Serializable response carrying its single result field as plain string.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckStatusResponseDTO(
    val result: String,
)
