/*
 * Gson reply holding only the identification hash, readable within this package.
 */
package de.dallavex.identityvideo.businesslogic;

import com.google.gson.annotations.SerializedName;

public class CustomerPhotoResponse {

	@SerializedName("identification_hash")
	String identificationHash;
}
