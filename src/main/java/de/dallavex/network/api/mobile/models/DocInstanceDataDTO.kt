/*
 * Holds a data string together with its initialization vector, both nullable and null by default.
 */
package de.dallavex.network.api.mobile.models

import kotlinx.serialization.Serializable

@Serializable
data class DocInstanceDataDTO (
    var data: String? = null,
    var initializationvector: String? = null
)
