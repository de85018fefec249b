/*
 * Gson body pairing a photo's encoded data with its category label.
 */
package de.dallavex.identityvideo.businesslogic;

import com.google.gson.annotations.SerializedName;

public class CustomerPhotoRequest {

	@SerializedName("screenshot")
	public String screenshot;

	@SerializedName("category")
	public String category;
}
