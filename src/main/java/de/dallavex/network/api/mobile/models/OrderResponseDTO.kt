/*
 * Models the server's reply to an order as one flat data class: required workflow, token, expiry,
 * order id and procedures, plus optional order details and per-flow switches for OCR, image
 * capture and mobile-number checks. Gson reads each dotted switch key such as "ocr.eid" or its
 * camelCase alternate into the same property.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores the Gson annotations, so this serializer matches the Kotlin
 * property names, for example "ocrEid" and "docInstances" rather than "docInstance". When the
 * kotlinx serializer decodes a reply, any absent defaulted key takes its default, for example
 * ocrVideo becomes true.
 */
@Serializable
data class OrderResponseDTO(
    var workflow: String,
    var token: String,
    var tokenExpiration: String,
    var orderId: String,
    var ref: String? = null,
    var customer: String? = null,
    var hint: String? = null,
    var subject: String? = null,
    var tanCheck: Boolean? = null,
    var redirecturl: RedirectUrlDTO? = null,
    var documents: String? = null,
    var data: DataDTO? = null,
    @SerializedName("ocr.eid", alternate = ["ocrEid"]) val ocrEid: Boolean = false,
    @SerializedName("ocr.video", alternate = ["ocrVideo"]) val ocrVideo: Boolean = true,
    @SerializedName(
        "imageCapture.eid",
        alternate = ["imageCaptureEid"],
    ) val imageCaptureEid: Boolean = false,
    @SerializedName(
        "imageCapture.video",
        alternate = ["imageCaptureVideo"],
    ) val imageCaptureVideo: Boolean = true,
    @SerializedName(
        "verifyMobileNumber.eid",
        alternate = ["verifyMobileNumberEid"],
    ) var verifyMobileNumberEid: Boolean = false,
    @SerializedName("docInstanceData") var docInstanceData: DocInstanceDataDTO? = null,
    @SerializedName("docInstance") var docInstances: DocInstancesDTO? = null,
    var rateApp: Boolean? = null,
    var idnowToken: String? = null,
    var verifyMobileNumber: Boolean = false,
    @Expose var mobile: String? = null,
    @Expose var videoApiBase: String? = null,
    @Expose var procedures: Array<String>,
)
