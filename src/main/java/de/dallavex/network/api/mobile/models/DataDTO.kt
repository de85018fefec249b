/*
 * Holds the personal, identity-card and driver-licence fields of a mobile API payload, each as a
 * nullable BaseDataDTO so that absent entries stay null; Gson takes the JSON keys from the
 * SerializedName annotations, while kotlinx.serialization uses the property names.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor that Gson
 * can call. Only the two image fields have a Gson key ("img_idFront", "img_idBack") that differs
 * from the property name kotlinx.serialization would use. Because the fields are vars, callers can
 * fill them after construction.
 */
@Serializable
data class DataDTO(
    @SerializedName("img_idFront")
    var imgIdFront: BaseDataDTO? = null,
    @SerializedName("img_idBack")
    var imgIdBack: BaseDataDTO? = null,
    @SerializedName("firstname")
    var firstname: BaseDataDTO? = null,
    @SerializedName("surname")
    var surname: BaseDataDTO? = null,
    @SerializedName("street")
    var street: BaseDataDTO? = null,
    @SerializedName("zipcode")
    var zipcode: BaseDataDTO? = null,
    @SerializedName("city")
    var city: BaseDataDTO? = null,
    @SerializedName("nationality")
    var nationality: BaseDataDTO? = null,
    @SerializedName("dateOfBirth")
    var dateOfBirth: BaseDataDTO? = null,
    @SerializedName("placeOfBirth")
    var placeOfBirth: BaseDataDTO? = null,
    @SerializedName("title")
    var title: BaseDataDTO? = null,
    @SerializedName("artistname")
    var artistname: BaseDataDTO? = null,
    @SerializedName("gender")
    var gender: BaseDataDTO? = null,
    @SerializedName("mobile")
    var mobile: BaseDataDTO? = null,
    @SerializedName("email")
    var email: BaseDataDTO? = null,
    @SerializedName("idCardNo")
    var idCardNo: BaseDataDTO? = null,
    @SerializedName("idCardPlaceOfIssue")
    var idCardPlaceOfIssue: BaseDataDTO? = null,
    @SerializedName("idCardValidUntil")
    var idCardValidUntil: BaseDataDTO? = null,
    @SerializedName("idCardDateOfIssue")
    var idCardDateOfIssue: BaseDataDTO? = null,
    @SerializedName("driverLicenceClasses")
    var driverLicenceClasses: BaseDataDTO? = null,
    @SerializedName("driverLicenceNo")
    var driverLicenceNo: BaseDataDTO? = null,
    @SerializedName("driverLicenceIssueDate")
    var driverLicenceIssueDate: BaseDataDTO? = null,
    @SerializedName("driverLicenceValidUntil")
    var driverLicenceValidUntil: BaseDataDTO? = null
)
