/*
 * Holds identity and address strings; Gson uses the capitalized @SerializedName keys, while
 * kotlinx.serialization ignores them and uses the property names.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization a missing key takes the default, while an explicit JSON null stays
 * null.
 */
@Serializable
data class IdentDataDTO(
    @SerializedName("Gender")
    val gender: String? = "male",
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
    val country: String? = "DE",
    @SerializedName("Birthdate")
    val birthdate: String? = "1995-07-15",
)
