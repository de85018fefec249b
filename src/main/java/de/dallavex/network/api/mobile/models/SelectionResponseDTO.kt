/*
 * Selection response holding a required flag, label, page count and countries, each defaulting to
 * false or null.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps the capitalized keys through SerializedName, while kotlinx serialization ignores those
 * and uses the property names.
 */
@Serializable
data class SelectionResponseDTO(
    @SerializedName("Required")
    var required: Boolean = false,

    @SerializedName("Label")
    var label: String? = null,

    @SerializedName("Pages")
    var pages: Int? = null,

    @SerializedName("Countries")
    var countries: MutableList<CountryResponseDTO>? = null
)
