/*
 * Mutable entry holding type, label, value and required, all null by default; with Gson's default
 * settings, unset fields are left out of the JSON.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BaseDataDTO(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("required")
    var required: Boolean? = null
)
