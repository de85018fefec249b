/*
 * Holds the fields read from a scanned identity document as nullable strings and makes them
 * Parcelable, so they can be passed between Android components. from copies an OCR-library
 * ScannedData into a new instance. writeToParcel and CREATOR.createFromParcel must handle the
 * twelve fields in the same order, because Parcel reads are positional.
 */
package de.dallavex.allinone.models.ocr

import android.os.Parcel
import android.os.Parcelable

data class ScannedData(
    var firstName: String? = null,
    var lastName: String? = null,
    var dateOfBirth: String? = null,
    var placeOfBirth: String? = null,
    var address: String? = null,
    var city: String? = null,
    var zipCode: String? = null,
    var nationality: String? = null,
    var gender: String? = null,
    var documentNumber: String? = null,
    var dateOfExpiry: String? = null,
    var authority: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * from ignores the receiver's own fields and builds a fresh object; a null argument yields an
     * instance whose fields are all null.
     */
    fun from(ocrScannedData: de.dallavex.ocr.utils.ScannedData?): ScannedData {
        val data = ScannedData()
        data.firstName =  ocrScannedData?.firstName
        data.lastName =  ocrScannedData?.lastName
        data.dateOfBirth =  ocrScannedData?.dateOfBirth
        data.placeOfBirth =  ocrScannedData?.placeOfBirth
        data.address =  ocrScannedData?.address
        data.city =  ocrScannedData?.city
        data.zipCode =  ocrScannedData?.zipCode
        data.nationality =  ocrScannedData?.nationality
        data.gender =  ocrScannedData?.gender
        data.documentNumber =  ocrScannedData?.documentNumber
        data.dateOfExpiry =  ocrScannedData?.dateOfExpiry
        data.authority =  ocrScannedData?.authority
        return data
    }

    /**
     * The order of these writes must match the readString order and constructor parameter order in
     * createFromParcel, or fields come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(firstName)
            writeString(lastName)
            writeString(dateOfBirth)
            writeString(placeOfBirth)
            writeString(address)
            writeString(city)
            writeString(zipCode)
            writeString(nationality)
            writeString(gender)
            writeString(documentNumber)
            writeString(dateOfExpiry)
            writeString(authority)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScannedData> {
        /**
         * The twelve reads fill the constructor parameters positionally, firstName through
         * authority.
         */
        override fun createFromParcel(source: Parcel): ScannedData = ScannedData(
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString()
        )

        /**
         * Every slot in the returned array is null.
         */
        override fun newArray(size: Int): Array<ScannedData?> = arrayOfNulls(size)
    }
}
