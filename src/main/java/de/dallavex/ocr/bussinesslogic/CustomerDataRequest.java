/*
 * Gson model of the customer-data request body, whose nesting gives JSON of the form
 * identification, then client_supplied_customer_data, then the individual string fields, each
 * under the key in its SerializedName.
 */
package de.dallavex.ocr.bussinesslogic;

import com.google.gson.annotations.SerializedName;

/**
 * The outer wrapper; its only field becomes the top-level identification object.
 */
public class CustomerDataRequest {
    @SerializedName("identification")
    public Identification identification;

    public CustomerDataRequest(Identification identification) {
        this.identification = identification;
    }

    /**
     * The middle level, which holds only the client-supplied data under its snake_case key.
     */
    public static class Identification {

        @SerializedName("client_supplied_customer_data")
        public ClientSuppliedCustomerData clientSuppliedCustomerData;

        public Identification(ClientSuppliedCustomerData clientSuppliedCustomerData) {
            this.clientSuppliedCustomerData = clientSuppliedCustomerData;
        }

        /**
         * Every customer field is a plain string, dates included, so any formatting is up to
         * whoever fills it.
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

            /**
             * Puts each field on its own line under its JSON key name; null fields print as the
             * word null, and the text starts with a line break.
             */
            public String toString(){
                return "\nmobile_phone: " + mobilePhone +
                        "\nfirst_name: " + firstName +
                        "\nsurname: "+ surname +
                        "\nplace_of_birth: "+ placeOfBirth +
                        "\nnationality: "+ nationality +
                        "\naddress: "+ address +
                        "\ncity: "+ city +
                        "\npostal_code: "+ postalCode +
                        "\ngender: "+ gender +
                        "\nexpiry_date: "+ expiryDate +
                        "\nserial_number: "+ serialNumber +
                        "\nauthority: "+ authority +
                        "\nissued_at: "+ issuedAt +
                        "\npseudonym: "+ pseudonym+
                        "\ntitle: "+ title +
                        "\ncountry: " + country;
            }
        }
    }
}
