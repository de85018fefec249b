/*
 * Gson model of the carrier-api.json response, with one URL string per environment key. Gson fills
 * the fields through the no-arg constructor, and RegistrationUrlExtractor reads the prod value.
 */
package de.dallavex.identityvideo.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationUrlResponse {
	@Expose
	@SerializedName("hykons")
	private String hykons;
	@Expose
	@SerializedName("preprod")
	private String preprod;
	@Expose
	@SerializedName("prod")
	private String prod;

	public RegistrationUrlResponse() {
	}

	public String getHykons() {
		return this.hykons;
	}

	public String getPreprod() {
		return this.preprod;
	}

	public String getProd() {
		return this.prod;
	}
}
