/*
 * Holds the request body for creating an order: a reference, product, add and time-slot numbers,
 * language, contact fields, a list of legitimation documents, and nested address and ident data,
 * each with a default so an instance can be built without arguments.
 */
package de.dallavex.network.api.mobile.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys, such as "Ref", but kotlinx serialization ignores them and
 * uses the property names, such as "ref", so the two serializers produce different JSON for the
 * same object.
 */
@Serializable
data class CreateOrderRequestDTO(
    @SerializedName("Ref")
    val ref: String? = "TestOrder",

    @SerializedName("Product")
    val product: Int? = 12,

    @SerializedName("getVideoHashes")
    val getVideoHashes: Boolean = true,

    @SerializedName("Add")
    val add: Int? = 0,

    @SerializedName("TimeSlot")
    val timeSlot: Int? = 0,

    @SerializedName("lang")
    val lang: String? = "de",

    @SerializedName("Email")
    val email: String? = "test.user@mail.example",

    @SerializedName("Mobile")
    val mobile: String? = "",

    @SerializedName("LegitimationDocument")
    val legitimationDocument: List<String> = listOf("ID-Card 1","Passport 2"),

    @SerializedName("Address")
    val address: AddressDTO? = AddressDTO(),

    @SerializedName("IdentData")
    val identData: IdentDataDTO? = IdentDataDTO(),
)
