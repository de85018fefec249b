/*
 * Gson target for the change-procedure response, holding only the nested "video" object.
 */
package de.dallavex.identityvideo.network.responses

import com.google.gson.annotations.SerializedName

data class ChangeProcedureResponse(
        @SerializedName("video") val video: Video)
