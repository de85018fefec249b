/*
 * Serializable response whose single video field may decode as JSON null.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class ChangeProcedureResponseDTO(
    val video: VideoResponseDTO?
)
