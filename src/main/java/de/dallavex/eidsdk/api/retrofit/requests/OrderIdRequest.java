package de.dallavex.eidsdk.api.retrofit.requests;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Plain old java object to request a order.
 */

public class OrderIdRequest {

    ///////////////////////  PRIVATE MEMBERS  ///////////////////////

    @a
    @c("Ref")
    private String Ref = "TestOrder";
    /**
     * No constructor or setter exists, so every instance carries exactly these sample values.
     */
    @a
    @c("Product")
    private Integer Product = 12;
    @a
    @c("getVideoHashes")
    private Boolean getVideoHashes = Boolean.TRUE;
    @a
    @c("Add")
    private Integer Add = 0;
    @a
    @c("TimeSlot")
    private Integer TimeSlot = 0;
    @a
    @c("lang")
    private String language = "de";
    @a
    @c("Email")
    private String Email = "test.user@mail.example";
    /**
     * An empty string, not null, so Mobile is always present with no digits.
     */
    @a
    @c("Mobile")
    private String Mobile = "";
    /**
     * Always these two entries, in this order.
     */
    @a
    @c("LegitimationDocument")
    private String[] LegitimationDocument = { "ID-Card 1", "Passport 2"};
    /**
     * Both nested objects are created with the instance, so neither is ever null.
     */
    @a
    @c("Address")
    private Address Address = new Address();
    @a
    @c("IdentData")
    private IdentData IdentData = new IdentData();

    /////////////////////// ADDRESS  ///////////////////////

    private static class Address {
        @a
        @c("Firstname")
        private String Firstname = "Max";
        @a
        @c("Surname")
        private String Surname = "Mustermann";
        @a
        @c("Street")
        private String Street = "Hauptstr. 12";
        @a
        @c("ZipCode")
        private String ZipCode = "43000";
        @a
        @c("City")
        private String City = "Munterstadt";
        /**
         * Lowercase here, while IdentData uses "DE". Both are sent as written.
         */
        @a
        @c("Country")
        private String Country = "de";
    }

    /////////////////////// IDENTDATA  ///////////////////////

    private static class IdentData {
        @a
        @c("Gender")
        private String Gender = "male";
        @a
        @c("Firstname")
        private String Firstname = "Max";
        @a
        @c("Surname")
        private String Surname = "Mustermann";
        @a
        @c("Street")
        private String Street = "Hauptstr. 12";
        @a
        @c("ZipCode")
        private String ZipCode = "43000";
        @a
        @c("City")
        private String City = "Munterstadt";
        @a
        @c("Country")
        private String Country = "DE";
        /**
         * Year-month-day form, for example 1995-07-15.
         */
        @a
        @c("Birthdate")
        private String Birthdate = "1995-07-15";

    }

}
