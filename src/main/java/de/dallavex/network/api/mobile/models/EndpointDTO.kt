/*
 * Carries one optional, mutable assureid value, null unless set or deserialized.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class EndpointDTO(
    var assureid: String? = null
)
