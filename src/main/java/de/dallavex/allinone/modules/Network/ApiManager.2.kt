package de.dallavex.allinone.modules.Network

import de.dallavex.allinone.models.ocr.ScannedData
import de.dallavex.network.api.mobile.models.OcrResultRequestDTO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts Retrofit's Callback to two lambdas. onResponse fires for any HTTP status, so success must
 * check response.isSuccessful itself.
 */
internal fun <T> Call<T>.enqueue(
    success: (Response<T>) -> Unit,
    failure: (Call<T>, Throwable) -> Unit
) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            success(response)
        override fun onFailure(call: Call<T>, e: Throwable) =
            failure(call, e)
    })
}

/**
 * Maps scanned OCR fields onto the request DTO, renaming address to street and dateOfExpiry to
 * expiryDate.
 */
fun ScannedData.toNetworkDto() =
    OcrResultRequestDTO(
        firstName = firstName,
        lastName = lastName,
        street = address,
        zip = zipCode,
        city = city,
        nationality = nationality,
        dateOfBirth = dateOfBirth,
        placeOfBirth = placeOfBirth,
        documentNumber = documentNumber,
        authority = authority,
        expiryDate = dateOfExpiry,
        gender = gender
    )
