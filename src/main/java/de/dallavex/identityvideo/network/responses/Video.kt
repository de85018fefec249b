/*
 * Gson model of the "video" object: short and long codes, a URL and a nested NetworkTest.
 */
package de.dallavex.identityvideo.network.responses

import com.google.gson.annotations.SerializedName

data class Video(@SerializedName("shortcode") val shortcode: String,
                 @SerializedName("longcode") val longcode: String,
                 @SerializedName("url") val url: String,
                 @SerializedName("networkTest") val networkTest: NetworkTest)
