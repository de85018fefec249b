/*
 * Holds the JSON payload listing two instance IDs, basic-auth credentials, a subscription ID and
 * an endpoint; every field defaults to null, so absent keys stay null.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the JSON keys FS and ID into driveInstanceId and idInstanceId, and the other keys
 * into the like-named fields.
 */
@Serializable
data class DocInstancesDTO(
    @SerializedName("FS")
    var driveInstanceId: String? = null,
    @SerializedName("ID")
    var idInstanceId: String? = null,
    @SerializedName("basicAuthUsername")
    var basicAuthUsername: String? = null,
    @SerializedName("basicAuthPassword")
    var basicAuthPassword: String? = null,
    @SerializedName("SubscriptionID")
    var subscriptionID: String? = null,
    @SerializedName("Endpoint")
    var endpoint: EndpointDTO? = null
)
