/*
 * Request body for the change-procedure call, serialized by Gson as one "procedure" field.
 */
package de.dallavex.identityvideo.network.requests

import com.google.gson.annotations.SerializedName

class ChangeProcedureRequest(@SerializedName("procedure") var procedure: String)
