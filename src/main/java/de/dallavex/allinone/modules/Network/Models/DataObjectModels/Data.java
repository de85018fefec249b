/*
 * Holds the order's form data, parsed from the data key of GetOrderResponse. Each member is a
 * wrapper object whose value string holds the entry, and any key missing from the JSON leaves its
 * member null. DataForSave(Data) builds the save payload from these wrappers. It copies the
 * personal, ID card and driver licence fields, but not mobile, artistname or the two image
 * entries, so a new member must also be copied there to be sent.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Both image entries use the ImgIdFront type; only the JSON key tells the back side from the
     * front.
     */
    @Expose
    @SerializedName("img_idBack")
    public ImgIdFront imgIdBack;
    @Expose
    @SerializedName("img_idFront")
    public ImgIdFront imgIdFront;
    @Expose
    @SerializedName("artistname")
    public Artistname artistname;
    @Expose
    @SerializedName("city")
    public City city;
    @Expose
    @SerializedName("dateOfBirth")
    public DateOfBirth dateOfBirth;
    @Expose
    @SerializedName("email")
    public Email email;
    @Expose
    @SerializedName("firstname")
    public Firstname firstname;
    @Expose
    @SerializedName("gender")
    public Gender gender;
    @Expose
    @SerializedName("mobile")
    public Mobile mobile;
    @Expose
    @SerializedName("nationality")
    public Nationality nationality;
    @Expose
    @SerializedName("placeOfBirth")
    public PlaceOfBirth placeOfBirth;
    @Expose
    @SerializedName("street")
    public Street street;
    @Expose
    @SerializedName("surname")
    public Surname surname;
    @Expose
    @SerializedName("title")
    public Title title;
    @Expose
    @SerializedName("zipcode")
    public Zipcode zipcode;

    /**
     * The ID card and driver licence groups below fall into the part of DataForSave that sends an
     * empty string when a wrapper is absent, instead of leaving it null.
     */
    @Expose
    @SerializedName("idCardNo")
    public IDCardNo idCardNo;
    @Expose
    @SerializedName("idCardPlaceOfIssue")
    public IDCardPlaceOfIssue idCardPlaceOfIssue;
    @Expose
    @SerializedName("idCardValidUntil")
    public IDCardValidUntil idCardValidUntil;
    @Expose
    @SerializedName("idCardDateOfIssue")
    public IDCardDateOfIssue idCardDateOfIssue;


    @Expose
    @SerializedName("driverLicenceClasses")
    public DriverLicenceClasses driverLicenceClasses;
    @Expose
    @SerializedName("driverLicenceNo")
    public DriverLicenceNo  driverLicenceNo;
    @Expose
    @SerializedName("driverLicenceIssueDate")
    public DriverLicenceIssueDate  driverLicenceIssueDate;
    @Expose
    @SerializedName("driverLicenceValidUntil")
    public DriverLicenceValidUntil  driverLicenceValidUntil;



}
