/*
 * Turns a BlinkID multi-side recognizer result into a ScannedData holder and then copies that
 * holder into a JSONObject under fixed keys. convertResult reads each recognizer field it finds.
 * It formats dates as German day.month.year strings and maps sex codes to words, using the private
 * helpers. convertScannedDataToJson writes only non-empty values. isPassport tells passport
 * document-type strings apart from the others.
 */
package de.dallavex.ocr.utils;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.DateResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrUtils {

    /**
     * Returns true only for the four listed strings, with exact case; a null argument gives false
     * because equals is called on the literals.
     */
    public static boolean isPassport(String documentType) {
        return "GERMAN_PASSPORT".equals(documentType)
                || "EU_PASSPORT".equals(documentType)
                || "NO_EU_PASSPORT".equals(documentType)
                || "ALL_PASSPORTS".equals(documentType);
    }

    /**
     * A null result gives an empty ScannedData. Every other field is copied only when its getter
     * is non-null, so missing values stay at whatever ScannedData starts with.
     */
    public static ScannedData convertResult(BlinkIdMultiSideRecognizer.Result result) {
        ScannedData data = new ScannedData();

        if (result == null) return data;

        // When there is no separate first name, the full name is split on newlines: the last line
        // becomes the first name and the first line the last name. For example,
        // "MUSTERMANN\nERIKA" gives first "ERIKA" and last "MUSTERMANN". A full name without a
        // newline puts the same text in both fields.
        if (result.getFirstName() == null && result.getFullName() != null) {
            String[] split = result.getFullName().a().split("\n");

            data.firstName = split[split.length - 1];
            data.lastName = split[0];
        } else {
            if (result.getFirstName() != null)
                data.firstName = result.getFirstName().a();
            if (result.getLastName() != null)
                data.lastName = result.getLastName().a();
        }

        if(result.getDocumentNumber() != null)
            data.documentNumber = result.getDocumentNumber().a();
        if(result.getNationality() != null)
            data.nationality = result.getNationality().a();
        if(result.getPlaceOfBirth() != null)
            data.placeOfBirth = result.getPlaceOfBirth().a();

        // A DateResult that holds no inner date turns into null and then into "", so the field is
        // set to an empty string rather than left unset.
        if (result.getDateOfBirth() != null) {
            Date javaDate = microblinkDateToJavaDate(result.getDateOfBirth());
            String formattedDate = convertDate(javaDate);
            data.dateOfBirth = formattedDate;
        }
        if (result.getDateOfExpiry() != null) {
            Date javaDate = microblinkDateToJavaDate(result.getDateOfExpiry());
            String formattedDate = convertDate(javaDate);
            data.dateOfExpiry = formattedDate;
        }

        // Only "M" and "F" are mapped; any other code is stored as "".
        if (result.getSex() != null)
            data.gender = convertGender(result.getSex().a());

        if(result.getIssuingAuthority() != null)
            data.authority = result.getIssuingAuthority().a();

        if(result.getAddress() != null)
            data.address = result.getAddress().a();

        return data;
    }

    /**
     * Formats as dd.MM.yyyy with a new formatter on each call, so 5 March 1990 becomes
     * "05.03.1990"; null gives "".
     */
    private static String convertDate(Date date) {
        if (date == null) return "";

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        return formatter.format(date);
    }

    /**
     * Calendar months are zero-based, so the recognizer's month is reduced by one: month 3 becomes
     * index 2, which is March. The time of day stays at the current time, and convertDate drops
     * it.
     */
    private static Date microblinkDateToJavaDate(DateResult dateResult) {
        if (dateResult == null || dateResult.getDate() == null) return null;

        com.microblink.blinkid.results.date.Date date = dateResult.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar.getTime();
    }

    private static String convertGender(String gender) {
        String convertedGenderValue = "";

        switch(gender) {
            case "M":
                convertedGenderValue = "male";
                break;
            case "F":
                convertedGenderValue = "female";
                break;
        }

        return convertedGenderValue;
    }

    /**
     * Fills the caller's object in place and returns that same instance. Null or empty values are
     * skipped, so existing keys in data keep their old values, and a null scannedData returns data
     * unchanged.
     */
    public static JSONObject convertScannedDataToJson(final ScannedData scannedData, final JSONObject data) {
        try {
            if (scannedData != null) {
                if (scannedData.getFirstName() != null && !scannedData.getFirstName().isEmpty()) {
                    data.put("firstname", scannedData.getFirstName());
                }
                if (scannedData.getLastName() != null && !scannedData.getLastName().isEmpty()) {
                    data.put("surname", scannedData.getLastName());
                }
                // The JSON keys differ from the field names: address goes to "street", nationality
                // to "country", document number to "idCardNo", authority to "idCardPlaceOfIssue"
                // and expiry date to "idCardValidUntil".
                if (scannedData.getAddress() != null && !scannedData.getAddress().isEmpty()) {
                    data.put("street", scannedData.getAddress());
                }
                if (scannedData.getZipCode() != null && !scannedData.getZipCode().isEmpty()) {
                    data.put("zipcode", scannedData.getZipCode());
                }
                if (scannedData.getCity() != null && !scannedData.getCity().isEmpty()) {
                    data.put("city", scannedData.getCity());
                }
                if (scannedData.getNationality() != null && !scannedData.getNationality().isEmpty()) {
                    data.put("country", scannedData.getNationality());
                }
                if (scannedData.getDateOfBirth() != null && !scannedData.getDateOfBirth().isEmpty()) {
                    data.put("dateOfBirth", scannedData.getDateOfBirth());
                }
                if (scannedData.getPlaceOfBirth() != null && !scannedData.getPlaceOfBirth().isEmpty()) {
                    data.put("placeOfBirth", scannedData.getPlaceOfBirth());
                }
                if (scannedData.getDocumentNumber() != null && !scannedData.getDocumentNumber().isEmpty()) {
                    data.put("idCardNo", scannedData.getDocumentNumber());
                }
                if (scannedData.getAuthority() != null && !scannedData.getAuthority().isEmpty()) {
                    data.put("idCardPlaceOfIssue", scannedData.getAuthority());
                }
                if (scannedData.getDateOfExpiry() != null && !scannedData.getDateOfExpiry().isEmpty()) {
                    data.put("idCardValidUntil", scannedData.getDateOfExpiry());
                }
                if (scannedData.getGender() != null && !scannedData.getGender().isEmpty()) {
                    data.put("gender", scannedData.getGender());
                }
            }
        } catch (JSONException e) {
            // A failing put stops the remaining copies; the trace is printed and the partly filled
            // object is still returned.
            e.printStackTrace();
        }

        return data;
    }
}
