package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

/**
 * The URLs an order redirects to when the identification succeeds or fails.
 */
@Serializable
data class RedirectUrlDTO(
    val success: String? = null,
    val fail: String? = null
)
