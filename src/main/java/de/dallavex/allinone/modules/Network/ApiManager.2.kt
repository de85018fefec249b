package de.dallavex.allinone.modules.Network

import de.dallavex.allinone.models.ocr.ScannedData
import de.dallavex.network.api.mobile.models.OcrResultRequestDTO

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
