/*
 * Each address field defaults to a fixed non-null string, so a no-argument instance serializes
 * fully filled; Gson writes the capitalized @SerializedName keys, while kotlinx.serialization uses
 * the property names.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDTO(
    @SerializedName("Firstname")
    val firstname: String? = "Max",
    @SerializedName("Surname")
    val surname: String? = "Mustermann",
    @SerializedName("Street")
    val street: String? = "Hauptstr. 12",
    @SerializedName("ZipCode")
    val zipCode: String? = "43000",
    @SerializedName("City")
    val city: String? = "Munterstadt",
    @SerializedName("Country")
    val country: String? = "de"
)
