/*
 * Gson request body that nests customer details as identification.client_supplied_customer_data;
 * each Java field maps to the snake_case key in its @SerializedName, so renaming a field leaves
 * the JSON unchanged but editing an annotation changes the wire format.
 */
package de.dallavex.identityvideo.businesslogic;

import com.google.gson.annotations.SerializedName;

public class CustomerDataRequest {

	@SerializedName("identification")
	public Identification identification;

	/**
	 * Wraps the given identification as is; a null argument leaves the top-level key null.
	 */
	public CustomerDataRequest(Identification identification) {
		this.identification = identification;
	}

	public static class Identification {
		@SerializedName("client_supplied_customer_data")
		public ClientSuppliedCustomerData clientSuppliedCustomerData;

		public Identification(
				ClientSuppliedCustomerData clientSuppliedCustomerData) {
			this.clientSuppliedCustomerData = clientSuppliedCustomerData;
		}

		/**
		 * All values are plain strings, including dates and gender, so any format rules are left
		 * to the caller; unset fields stay null.
		 */
		public static class ClientSuppliedCustomerData {
			@SerializedName("mobile_phone")
			public String mobilePhone;

			@SerializedName("first_name")
			public String firstName;

			@SerializedName("surname")
			public String surname;

			@SerializedName("place_of_birth")
			public String placeOfBirth;

			@SerializedName("nationality")
			public String nationality;

			@SerializedName("address")
			public String address;

			@SerializedName("city")
			public String city;

			@SerializedName("postal_code")
			public String postalCode;

			@SerializedName("gender")
			public String gender;

			@SerializedName("expiry_date")
			public String expiryDate;

			@SerializedName("serial_number")
			public String serialNumber;

			@SerializedName("authority")
			public String authority;

			@SerializedName("issued_at")
			public String issuedAt;

			@SerializedName("pseudonym")
			public String pseudonym;

			@SerializedName("title")
			public String title;

			@SerializedName("country")
			public String country;

			@Override
			public String toString() {
				return "\nmobile_phone: " + mobilePhone +
						"\nfirst_name: " + firstName +
						"\nsurname: " + surname +
						"\nplace_of_birth: " + placeOfBirth +
						"\nnationality: " + nationality +
						"\naddress: " + address +
						"\ncity: " + city +
						"\npostal_code: " + postalCode +
						"\ngender: " + gender +
						"\nexpiry_date: " + expiryDate +
						"\nserial_number: " + serialNumber +
						"\nauthority: " + authority +
						"\nissued_at: " + issuedAt +
						"\npseudonym: " + pseudonym +
						"\ntitle: " + title +
						"\ncountry: " + country;
			}
		}
	}
}
