/*
 * Groups the customer data fields sent under an order's data key, with one descriptor object per
 * field. Each descriptor carries a label, a required flag, a type and a value; gender also carries
 * an options object with female and male labels. Keys are mapped explicitly, so img_idBack and
 * img_idFront land in camel-case fields. Fields for keys the reply lacks stay null, so callers
 * must check each one before reading its value.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDataResponse {

    @SerializedName("artistname")
    @Expose
    public Artistname artistname;
    @SerializedName("city")
    @Expose
    public City city;
    @SerializedName("dateOfBirth")
    @Expose
    public DateOfBirth dateOfBirth;
    @SerializedName("driverLicenceClasses")
    @Expose
    public DriverLicenceClasses driverLicenceClasses;
    @SerializedName("driverLicenceIssueDate")
    @Expose
    public DriverLicenceIssueDate driverLicenceIssueDate;
    @SerializedName("driverLicenceNo")
    @Expose
    public DriverLicenceNo driverLicenceNo;
    @SerializedName("driverLicenceValidUntil")
    @Expose
    public DriverLicenceValidUntil driverLicenceValidUntil;
    @SerializedName("email")
    @Expose
    public Email email;
    @SerializedName("firstname")
    @Expose
    public Firstname firstname;
    /**
     * The only field whose type also carries selectable options.
     */
    @SerializedName("gender")
    @Expose
    public Gender gender;
    @SerializedName("idCardNo")
    @Expose
    public IDCardNo idCardNo;
    @SerializedName("idCardPlaceOfIssue")
    @Expose
    public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @SerializedName("idCardValidUntil")
    @Expose
    public IDCardValidUntil idCardValidUntil;
    @SerializedName("img_idBack")
    @Expose
    public ImgIdFront imgIdBack;
    @SerializedName("img_idFront")
    @Expose
    public ImgIdFront imgIdFront;
    @SerializedName("mobile")
    @Expose
    public Mobile mobile;
    @SerializedName("nationality")
    @Expose
    public Nationality nationality;
    @SerializedName("placeOfBirth")
    @Expose
    public PlaceOfBirth placeOfBirth;
    @SerializedName("street")
    @Expose
    public Street street;
    @SerializedName("surname")
    @Expose
    public Surname surname;
    @SerializedName("title")
    @Expose
    public Title title;
    @SerializedName("zipcode")
    @Expose
    public Zipcode zipcode;

}
