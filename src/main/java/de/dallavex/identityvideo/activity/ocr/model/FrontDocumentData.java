/*
 * Holds the names, birth details, expiry date and document number from the front of a document as
 * one OcrGenericModel result. Fields are assigned only in the constructor and exposed through
 * getters, with no validation, so null values pass through unchanged.
 */
package de.dallavex.identityvideo.activity.ocr.model;

import java.util.Date;

public class FrontDocumentData implements OcrGenericModel {

    private String name;
    private String lastName;
    private Date birthDate;
    private String birthPlace;
    private Date expiryDate;
    private String documentNumber;

    /**
     * Arguments are positional; name, lastName, birthPlace and documentNumber are all Strings and
     * the two dates share a type, so swapping them is not caught by the compiler.
     */
    public FrontDocumentData(String name, String lastName, Date birthDate, String birthPlace, Date expiryDate, String documentNumber) {
        this.name = name;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.birthPlace = birthPlace;
        this.expiryDate = expiryDate;
        this.documentNumber = documentNumber;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }
}
