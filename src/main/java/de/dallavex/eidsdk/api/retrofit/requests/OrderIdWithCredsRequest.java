/*
 * Carries surname and shortcode as the body of the call that loads an order ID. Without @Expose it
 * relies on Gson writing all fields, which the plain GsonBuilder in RetrofitProvider does. The
 * setters allow changes until the request is serialized.
 */
package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.SerializedName;

public class OrderIdWithCredsRequest {

	///////////////////////  PRIVATE MEMBERS  ///////////////////////

	@SerializedName("surname")
	private String surname;
	@SerializedName("shortcode")
	private String shortcode;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public OrderIdWithCredsRequest(String surname, String shortcode) {
		this.surname = surname;
		this.shortcode = shortcode;
	}

	///////////////////////  SETTER/GETTER  ///////////////////////

	public String getShortcode() {
		return shortcode;
	}

	public String getSurname() {
		return surname;
	}

	public void setShortcode(String shortcode) {
		this.shortcode = shortcode;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}
}
