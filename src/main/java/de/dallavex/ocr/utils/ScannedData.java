package de.dallavex.ocr.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data read from a scanned document. OcrUtils fills the fields; the string fields are parceled
 * in declaration order.
 */
public class ScannedData implements Parcelable {

    String firstName;
    String lastName;
    String dateOfBirth;
    String placeOfBirth;
    String address;
    String city;
    String zipCode;
    String nationality;
    String gender;
    String documentNumber;
    String dateOfExpiry;
    String authority;

    public static final Creator<ScannedData> CREATOR = new Creator<ScannedData>() {
        @Override
        public ScannedData createFromParcel(Parcel in) {
            return new ScannedData(in);
        }

        @Override
        public ScannedData[] newArray(int size) {
            return new ScannedData[size];
        }
    };

    public ScannedData() {}

    protected ScannedData(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        dateOfBirth = in.readString();
        placeOfBirth = in.readString();
        address = in.readString();
        city = in.readString();
        zipCode = in.readString();
        nationality = in.readString();
        gender = in.readString();
        documentNumber = in.readString();
        dateOfExpiry = in.readString();
        authority = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(dateOfBirth);
        dest.writeString(placeOfBirth);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(zipCode);
        dest.writeString(nationality);
        dest.writeString(gender);
        dest.writeString(documentNumber);
        dest.writeString(dateOfExpiry);
        dest.writeString(authority);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getNationality() {
        return nationality;
    }

    public String getGender() {
        return gender;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public String getAuthority() {
        return authority;
    }
}
