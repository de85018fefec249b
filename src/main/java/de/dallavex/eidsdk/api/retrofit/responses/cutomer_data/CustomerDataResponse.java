/*
 * Gson fills one field per key of the customer data object. Each field holds a nested entry with
 * type, value, label and required flag, and the gender entry also carries options. A key missing
 * from the JSON leaves its field null, so callers check each field before reading it. The entry
 * types implement Serializable, but this container class does not. Because of the @Expose marks,
 * these fields are the ones Gson keeps when it is built to exclude fields without that annotation.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDataResponse {

    @Expose
    @SerializedName("title")
    public Title title;
    @Expose
    @SerializedName("artistname")
    public Artistname artistname;
    @Expose
    @SerializedName("firstname")
    public Firstname firstname;
    @Expose
    @SerializedName("surname")
    public Surname surname;
    @Expose
    @SerializedName("email")
    public Email email;
    @Expose
    @SerializedName("mobile")
    public Mobile mobile;
    @Expose
    @SerializedName("street")
    public Street street;
    @Expose
    @SerializedName("zipcode")
    public Zipcode zipcode;
    @Expose
    @SerializedName("city")
    public City city;
    @Expose
    @SerializedName("dateOfBirth")
    public DateOfBirth dateOfBirth;
    @Expose
    @SerializedName("gender")
    public Gender gender;
    @Expose
    @SerializedName("nationality")
    public Nationality nationality;
    @Expose
    @SerializedName("img_idFront")
    public ImgIdFront imgIdFront;
    /**
     * The img_idBack key is read into an ImgIdFront instance, which has the same four keys: type,
     * value, label and required.
     */
    @Expose
    @SerializedName("img_idBack")
    public ImgIdFront imgIdBack;
    @Expose
    @SerializedName("placeOfBirth")
    public PlaceOfBirth placeOfBirth;
    @Expose
    @SerializedName("idCardValidUntil")
    public IDCardValidUntil idCardValidUntil;
    @Expose
    @SerializedName("idCardNo")
    public IDCardNo idCardNo;
    @Expose
    @SerializedName("idCardPlaceOfIssue")
    public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @Expose
    @SerializedName("driverLicenceIssueDate")
    public DriverLicenceIssueDate driverLicenceIssueDate;
    @Expose
    @SerializedName("driverLicenceValidUntil")
    public DriverLicenceValidUntil driverLicenceValidUntil;
    @Expose
    @SerializedName("driverLicenceNo")
    public DriverLicenceNo driverLicenceNo;
    @Expose
    @SerializedName("driverLicenceClasses")
    public DriverLicenceClasses driverLicenceClasses;

}
