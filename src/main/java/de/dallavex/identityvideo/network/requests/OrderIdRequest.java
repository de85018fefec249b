/*
 * Builds the body of an order request entirely from field initializers. There is no constructor or
 * setter, so every instance serializes to the same JSON object: a reference, product number,
 * language, contact data, a document list and two nested person blocks. Gson writes each field
 * under the key in its @SerializedName. The @Expose marks keep every field when the Gson instance
 * is set to exclude unannotated fields. The nested Address and IdentData objects are created along
 * with the outer object and are written as JSON objects.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderIdRequest {

    @SerializedName("Ref")
    @Expose
    private String ref = "TestOrder";
    @SerializedName("Product")
    @Expose
    private Integer product = 12;
    @SerializedName("getVideoHashes")
    @Expose
    private Boolean getVideoHashes = true;
    @SerializedName("Add")
    @Expose
    private Integer add = 0;
    /**
     * Field initializers run in declaration order, so this copies add, which is 0 at that point.
     * Changing the add initializer changes this default too.
     */
    @SerializedName("TimeSlot")
    @Expose
    private Integer timeSlot = add;
    @SerializedName("lang")
    @Expose
    private String lang = "de";
    @SerializedName("Email")
    @Expose
    private String email = "user@mail.example";
    @SerializedName("Mobile")
    @Expose
    private String mobile = "";
    /**
     * Serialized as a JSON array of two strings.
     */
    @SerializedName("LegitimationDocument")
    @Expose
    private String[] legitimationDocument = {
            "ID-Card 1",
            "Passport 2"
    };
    @SerializedName("Address")
    @Expose
    private Address address = new Address();
    @SerializedName("IdentData")
    @Expose
    private IdentData identData = new IdentData();

    private static class Address {

        @SerializedName("Firstname")
        @Expose
        private String firstname = "Max";
        @SerializedName("Surname")
        @Expose
        private String surname = "Mustermann";
        @SerializedName("Street")
        @Expose
        private String street = "Hauptstr. 12";
        @SerializedName("ZipCode")
        @Expose
        private String zipCode = "43000";
        @SerializedName("City")
        @Expose
        private String city = "Munterstadt";
        @SerializedName("Country")
        @Expose
        private String country = "de";

    }

    private static class IdentData {

        @SerializedName("Gender")
        @Expose
        private String gender = "male";
        @SerializedName("Firstname")
        @Expose
        private String firstname = "Max";
        @SerializedName("Surname")
        @Expose
        private String surname = "Mustermann";
        @SerializedName("Street")
        @Expose
        private String street = "Hauptstr. 12";
        @SerializedName("ZipCode")
        @Expose
        private String zipCode = "43000";
        @SerializedName("City")
        @Expose
        private String city = "Munterstadt";
        @SerializedName("Country")
        @Expose
        private String country = "DE";
        @SerializedName("Birthdate")
        @Expose
        private String birthdate = "1995-07-15";

    }
}
