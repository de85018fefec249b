/*
 * Pairs an optional short code with an optional long code; the capitalised key names from
 * SerializedName apply only under Gson, while kotlinx.serialization uses the property names.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class VideoHashesDTO(
    @SerializedName("ShortCode")
    var shortCode: String? = null,
    @SerializedName("LongCode")
    val longCode: String? = null
)
