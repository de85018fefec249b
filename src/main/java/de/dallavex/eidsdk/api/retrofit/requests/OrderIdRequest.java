/*
 * Serializes a fixed order request: every field is preset in its initializer and there is no
 * constructor argument or setter, so each instance produces the same JSON. Address and IdentData
 * become nested objects under their keys. The Gson built in RetrofitProvider does not limit output
 * to @Expose fields, so all these fields are written whatever the annotation says.
 */
package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a order.
 */

public class OrderIdRequest {

    ///////////////////////  PRIVATE MEMBERS  ///////////////////////

    @Expose
    @SerializedName("Ref")
    private String Ref = "TestOrder";
    @Expose
    @SerializedName("Product")
    private Integer Product = 12;
    @Expose
    @SerializedName("getVideoHashes")
    private Boolean getVideoHashes = Boolean.TRUE;
    @Expose
    @SerializedName("Add")
    private Integer Add = 0;
    @Expose
    @SerializedName("TimeSlot")
    private Integer TimeSlot = 0;
    /**
     * The Java name differs from the JSON key; the value is sent under "lang".
     */
    @Expose
    @SerializedName("lang")
    private String language = "de";
    @Expose
    @SerializedName("Email")
    private String Email = "test.user@mail.example";
    /**
     * The empty string is sent as "" rather than omitted, since default Gson skips only null
     * values.
     */
    @Expose
    @SerializedName("Mobile")
    private String Mobile = "";
    /**
     * Serialized as a JSON array holding the two strings.
     */
    @Expose
    @SerializedName("LegitimationDocument")
    private String[] LegitimationDocument = { "ID-Card 1", "Passport 2"};
    @Expose
    @SerializedName("Address")
    private Address Address = new Address();
    /**
     * IdentData repeats the Address names but writes Country as "DE" and adds Gender and
     * Birthdate; each value goes out exactly as written.
     */
    @Expose
    @SerializedName("IdentData")
    private IdentData IdentData = new IdentData();

    /////////////////////// ADDRESS  ///////////////////////

    private static class Address {
        @Expose
        @SerializedName("Firstname")
        private String Firstname = "Max";
        @Expose
        @SerializedName("Surname")
        private String Surname = "Mustermann";
        @Expose
        @SerializedName("Street")
        private String Street = "Hauptstr. 12";
        @Expose
        @SerializedName("ZipCode")
        private String ZipCode = "43000";
        @Expose
        @SerializedName("City")
        private String City = "Munterstadt";
        @Expose
        @SerializedName("Country")
        private String Country = "de";
    }

    /////////////////////// IDENTDATA  ///////////////////////

    private static class IdentData {
        @Expose
        @SerializedName("Gender")
        private String Gender = "male";
        @Expose
        @SerializedName("Firstname")
        private String Firstname = "Max";
        @Expose
        @SerializedName("Surname")
        private String Surname = "Mustermann";
        @Expose
        @SerializedName("Street")
        private String Street = "Hauptstr. 12";
        @Expose
        @SerializedName("ZipCode")
        private String ZipCode = "43000";
        @Expose
        @SerializedName("City")
        private String City = "Munterstadt";
        @Expose
        @SerializedName("Country")
        private String Country = "DE";
        @Expose
        @SerializedName("Birthdate")
        private String Birthdate = "1995-07-15";

    }

}
