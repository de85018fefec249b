/*
 * Request body for the translate call; Gson writes the long code under the JSON key longcode.
 */
package de.dallavex.identityvideo.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslateRequest {
	@Expose
	@SerializedName("longcode")
	public String longCode;

	public TranslateRequest(String longCode) {
		this.longCode = longCode;
	}
}
