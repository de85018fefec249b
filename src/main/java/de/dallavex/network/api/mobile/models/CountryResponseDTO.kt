/*
 * Holds one country entry from a mobile API response, mapping capitalized JSON keys through Gson
 * names onto Kotlin properties.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * When keys are absent, prio stays 0, allowNFC stays false and both document lists stay null
 * rather than empty.
 */
@Serializable
data class CountryResponseDTO(
    @SerializedName("Country")
    val country: String? = null,
    @SerializedName("Prio")
    val prio: Int = 0,
    @SerializedName("AllowNFC")
    val allowNFC: Boolean = false,
    @SerializedName("ResidencePermit")
    val residencePermit: List<String>? = null,
    @SerializedName("ProofOfResidence")
    val proofOfResidence: List<String>? = null,
)
