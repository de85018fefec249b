/*
 * Holds the street, number, postal code, city and issuing authority from the back of a document as
 * one OcrGenericModel result. Each value is set once in the constructor and only read afterwards
 * through getters; nothing checks it, so any field may be null or empty.
 */
package de.dallavex.identityvideo.activity.ocr.model;

public class BackDocumentData implements OcrGenericModel{
    private String street;
    private String streetNumber;
    private String postalCode;
    private String city;
    private String issuingAuthority;

    /**
     * The five parameters are Strings in a fixed order, so swapped arguments compile without
     * error.
     */
    public BackDocumentData(String street, String streetNumber, String postalCode, String city, String issuingAuthority) {
        this.street = street;
        this.streetNumber = streetNumber;
        this.postalCode = postalCode;
        this.city = city;
        this.issuingAuthority = issuingAuthority;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }
}
