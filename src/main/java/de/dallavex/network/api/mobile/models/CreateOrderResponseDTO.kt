/*
 * Carries the reply to creating an order; every field is nullable and is null when missing.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the capitalized SerializedName keys, while kotlinx serialization ignores them and
 * uses the property names.
 */
@Serializable
data class CreateOrderResponseDTO(
    @SerializedName("OrderID")
    var orderId: String? = null,
    @SerializedName("Ref")
    val ref: String? = null,
    @SerializedName("VideoTargetLink")
    val videoTargetLink: String? = null,
    @SerializedName("VideoHashes")
    val videoHashes: VideoHashesDTO? = null
)
