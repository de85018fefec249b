package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Reply of getPusher: the Pusher settings of the order's result channel.
 */
@Serializable
data class PusherResponseDTO(
    val pusher: PusherDTO? = null
)

@Serializable
data class PusherDTO(
    @SerializedName("app_id")
    val appId: String? = null,
    val key: String? = null,
    val secret: String? = null,
    val cluster: String? = null,
    val channel: String? = null
)
