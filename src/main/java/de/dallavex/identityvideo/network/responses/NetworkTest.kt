/*
 * Gson model of the nested network-test object, mapping snake_case keys to a required flag and
 * three strings.
 */
package de.dallavex.identityvideo.network.responses

import com.google.gson.annotations.SerializedName

data class NetworkTest(
        @SerializedName("network_test_required") val networkTestRequired: Boolean,
        @SerializedName("session_id") val sessionId: String,
        @SerializedName("token") val token: String,
        @SerializedName("api_key") val apiKey: String)
