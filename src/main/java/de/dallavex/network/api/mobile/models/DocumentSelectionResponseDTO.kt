/*
 * Holds optional selection results for five identity document kinds from a mobile API response;
 * each defaults to null when absent.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentSelectionResponseDTO(
    @SerializedName("Passport")
    val passport: SelectionResponseDTO? = null,
    @SerializedName("IdentificationCard")
    val idCard: SelectionResponseDTO? = null,
    @SerializedName("CustomLegitimationDoc")
    val customDocs: SelectionResponseDTO? = null,
    @SerializedName("DriversLicens")
    val driversLicens: SelectionResponseDTO? = null,
    @SerializedName("ResidencePermit")
    val residencePermit: SelectionResponseDTO? = null
)
