/*
 * Holds identity-card data read by OCR plus the ids of the card's front and back images as a
 * request body, with every field an optional string defaulting to null. Gson's @SerializedName
 * sets the JSON keys, so the image ids go out as img_idFront and img_idBack.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OcrResultRequestDTO(
  @SerializedName("img_idFront")
  var imageIdFront: String? = null,
  @SerializedName("img_idBack")
  var imageIdBack: String? = null,
  @SerializedName("firstname")
  val firstname: String? = null,
  @SerializedName("surname")
  val surname: String? = null,
  @SerializedName("street")
  val street: String? = null,
  @SerializedName("zipcode")
  val zipcode: String? = null,
  @SerializedName("city")
  val city: String? = null,
  @SerializedName("country")
  val country: String? = null,
  @SerializedName("dateOfBirth")
  val dateOfBirth: String? = null,
  @SerializedName("placeOfBirth")
  val placeOfBirth: String? = null,
  @SerializedName("idCardNo")
  val idCardNo: String? = null,
  @SerializedName("idCardPlaceOfIssue")
  val idCardPlaceOfIssue: String? = null,
  @SerializedName("idCardValidUntil")
  val idCardValidUntil: String? = null,
  @SerializedName("gender")
  val gender: String? = null
)
