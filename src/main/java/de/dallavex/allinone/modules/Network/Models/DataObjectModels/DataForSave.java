/*
 * Flattens the nested Data wrappers into plain strings for the body of the save request that
 * SaveDataRequest builds. The constructor copies each wrapper's value field but handles a missing
 * wrapper in two ways. The first seven fields stay null when their wrapper is null. The remaining
 * fields catch the resulting NullPointerException and store an empty string. With Gson's default
 * settings, null fields are left out of the JSON while empty strings are sent, so the two groups
 * look different on the wire.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataForSave implements Serializable {

    @Expose
    private Integer legitimationdocument;
    @Expose
    @SerializedName("firstname")
    private String firstname;
    @Expose
    @SerializedName("surname")
    private String surname;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("zipcode")
    private String zipcode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("nationality")
    private String nationality;
    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @Expose
    @SerializedName("placeOfBirth")
    private String placeOfBirth;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("idCardNo")
    private String idCardNo;
    @Expose
    @SerializedName("idCardPlaceOfIssue")
    private String idCardPlaceOfIssue;
    @Expose
    @SerializedName("idCardValidUntil")
    private String idCardValidUntil;
    @Expose
    @SerializedName("idCardDateOfIssue")
    private String idCardDateOfIssue;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("driverLicenceClasses")
    private String driverLicenceClasses;
    @Expose
    @SerializedName("driverLicenceNo")
    private String driverLicenceNo;
    @Expose
    @SerializedName("driverLicenceIssueDate")
    private String driverLicenceIssueDate;
    @Expose
    @SerializedName("driverLicenceValidUntil")
    private String driverLicenceValidUntil;

    /**
     * Leaves every field null; Gson also uses this constructor when it builds an instance from
     * JSON.
     */
    public DataForSave(){
    }

    /**
     * Needs a non-null data argument, because a null one throws NullPointerException at the first
     * check, which nothing here catches. For example, if data.firstname is null, firstname stays
     * null; if data.title is null, title becomes "". A wrapper that is present but has a null
     * value gives null in both styles.
     */
    public DataForSave(Data data) {
        // These explicit null checks keep the first seven fields null when their wrapper is
        // missing, so those fields drop out of default Gson output.
        if (data.firstname != null) this.firstname = data.firstname.value;
        if (data.surname != null) this.surname = data.surname.value;
        if (data.street != null) this.street = data.street.value;
        if (data.zipcode != null) this.zipcode = data.zipcode.value;
        if (data.city != null) this.city = data.city.value;
        if (data.nationality != null) this.nationality = data.nationality.value;
        if (data.dateOfBirth != null) this.dateOfBirth = data.dateOfBirth.value;
        // Reading .value on a null wrapper throws NullPointerException, and catching it stores an
        // empty string instead. The same pattern repeats for every field below.
        try {
            this.placeOfBirth = data.placeOfBirth.value;
        } catch (Exception e) {
            this.placeOfBirth = "";
        }
        try {
            this.title = data.title.value;
        } catch (Exception e) {
            this.title = "";
        }
        try {
            this.idCardNo = data.idCardNo.value;
        } catch (Exception e) {
            this.idCardNo = "";
        }
        try {
            this.idCardPlaceOfIssue = data.idCardPlaceOfIssue.value;
        } catch (Exception e) {
            this.idCardPlaceOfIssue = "";
        }
        try {
            this.idCardValidUntil = data.idCardValidUntil.value;
        } catch (Exception e) {
            this.idCardValidUntil = "";
        }
        try {
            this.idCardDateOfIssue = data.idCardDateOfIssue.value;
        } catch (Exception e) {
            this.idCardDateOfIssue = "";
        }
        try {
            this.gender = data.gender.value;
        } catch (Exception e) {
            this.gender = "";
        }
        try {
            this.email = data.email.value;
        } catch (Exception e) {
            this.email = "";
        }
        try {
            this.driverLicenceClasses = data.driverLicenceClasses.value;
        } catch (Exception e) {
            this.driverLicenceClasses = "";
        }
        try {
            this.driverLicenceNo = data.driverLicenceNo.value;
        } catch (Exception e) {
            this.driverLicenceNo = "";
        }
        try {
            this.driverLicenceIssueDate = data.driverLicenceIssueDate.value;
        } catch (Exception e) {
            this.driverLicenceIssueDate = "";
        }
        try {
            this.driverLicenceValidUntil = data.driverLicenceValidUntil.value;
        } catch (Exception e) {
            this.driverLicenceValidUntil = "";
        }
    }
}
