package de.dallavex.identityvideo.view.utilities;

import android.content.Context;

import com.microblink.recognizers.BaseRecognitionResult;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.blinkbarcode.simnumber.SimNumberRecognizerSettings;
import com.microblink.recognizers.blinkid.austria.back.AustrianIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.austria.back.AustrianIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.austria.front.AustrianIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.austria.front.AustrianIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.croatia.back.CroatianIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.croatia.back.CroatianIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.croatia.front.CroatianIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.croatia.front.CroatianIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.czechia.back.CzechIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.czechia.back.CzechIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.czechia.front.CzechIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.czechia.front.CzechIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.germany.back.GermanIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.germany.back.GermanIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.germany.front.GermanIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.germany.front.GermanIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.germany.old.front.GermanOldIDRecognitionResult;
import com.microblink.recognizers.blinkid.germany.old.front.GermanOldIDRecognizerSettings;
import com.microblink.recognizers.blinkid.mrtd.MRTDDocumentType;
import com.microblink.recognizers.blinkid.mrtd.MRTDRecognitionResult;
import com.microblink.recognizers.blinkid.mrtd.MRTDRecognizerSettings;
import com.microblink.recognizers.blinkid.mrtd.combined.MRTDCombinedRecognitionResult;
import com.microblink.recognizers.blinkid.mrtd.combined.MRTDCombinedRecognizerSettings;
import com.microblink.recognizers.blinkid.romania.front.RomanianIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.romania.front.RomanianIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.serbia.back.SerbianIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.serbia.back.SerbianIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.serbia.front.SerbianIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.serbia.front.SerbianIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.slovakia.back.SlovakIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.slovakia.back.SlovakIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.slovakia.front.SlovakIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.slovakia.front.SlovakIDFrontSideRecognizerSettings;
import com.microblink.recognizers.blinkid.slovenia.back.SlovenianIDBackSideRecognitionResult;
import com.microblink.recognizers.blinkid.slovenia.back.SlovenianIDBackSideRecognizerSettings;
import com.microblink.recognizers.blinkid.slovenia.front.SlovenianIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.slovenia.front.SlovenianIDFrontSideRecognizerSettings;
import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.recognizers.settings.image.ImageExtensionFactors;

import de.dallavex.identityvideo.sdk.R;

import java.util.Arrays;
import java.util.List;

/**
 * Builds recognizer settings per id type and checks scan results against that type. Every helper
 * creates new settings objects on each call, so the returned arrays never share an instance.
 */
public class OcrUtils {
    private static final String TYPE_GERMAN_FRONT = "TYPE_GERMAN_FRONT";
    private static final String TYPE_GERMAN_BACK = "TYPE_GERMAN_BACK";


    /**
     * This is the fraction of the detected document size added on each side of the full document
     * image. With 0.2, a card detected 1000 px wide gains 200 px left and right, 1400 px in all.
     * Only the German recognizers use it.
     */
    private static final float INDENTATION = 0.2f;

    /**
     * get the recognizer settings for the given id type
     * @param idType the given id type
     * @param front if true the front else the backside of the id
     * @return the recognizer settings for the given id type
     */
    public static RecognizerSettings[] getRecognizerSettings(String idType, boolean front) {
        // The literal comes first in each equals call, so a null idType matches nothing and falls
        // through to the passport settings.
        if ("GERMAN_ID".equals(idType)) {
            return front ? germanIdFrontAndOld() : germanIdBack();
        }  else if ("EU_ID".equals(idType)) {
            return front ? eu_id_front() : eu_id_back();
        } else if ("GERMAN_PASSPORT".equals(idType) || "EU_PASSPORT".equals(idType) || "NO_EU_PASSPORT".equals(idType)) {
            return passport();
        } else if ("RESIDENCE_PERMIT".equals(idType) && !front) {
            return residencePermitBack();
        }

        // every other case falls back to the passport settings
        return passport();
    }

    /**
     * the settings for the passport documents
     * @return the passport documents settings
     */
    public static RecognizerSettings[] passport() {
        // Used for all three passport types and as the fallback of getRecognizerSettings. The
        // passport kinds are told apart only later, by nationality, in isOcrResultValid.
        return new RecognizerSettings[] {
                mrtd()
        };
    }

    /**
     * the settings for the back of the residence permit
     * @return the back of the residence permit settings
     */
    public static RecognizerSettings[] residencePermitBack() {
        return new RecognizerSettings[] {
                mrtdBack()
        };
    }

    /**
     * get the barcode recognizer settings with the needed values
     * @return the recognizer settings
     */
    public static RecognizerSettings[] getBarcodeRecognizerSettings() {
        // Default settings only. Unlike the document recognizers, no full image is requested.
        return new RecognizerSettings[]{new SimNumberRecognizerSettings()};

    }

    /**
     * get the settings for the front and the old identification card
     * @return the settings for the front and the old identification card
     */
    public static RecognizerSettings[] germanIdFrontAndOld() {
        // Both recognizers run together, so either the current or the old German card can be
        // scanned in one pass.
        return new RecognizerSettings[]{
                germanFront(), germanOld()
        };
    }

    /**
     * get the settings for the back of the identification card
     * @return the settings for the back of the identification card
     */
    public static RecognizerSettings[] germanIdBack() {
        return new RecognizerSettings[]{
                germanBack()
        };
    }

    /**
     * get the settings for the old identification card
     * @return the settings for the old identification card
     */
    public static RecognizerSettings[] germanIdOld() {
        return new RecognizerSettings[]{
                germanOld()
        };
    }

    /**
     * get the settings for the front sides of common treaties countries identification documents
     * @return the settings for the front sides of common treaties countries identification documents
     */
    public static RecognizerSettings[] eu_id_front() {
        // The combined MRZ recognizer is added so a card read only through its MRZ can still pass.
        // isOcrResultValid accepts such identity card results by EU nationality.
        return new RecognizerSettings[] {
                germanFront(), austrianFront(), croatianFront(), czechFront(), romanianFront(), serbianFront(), slovakFront(), slovenianFront(), mrtd()
        };
    }

    /**
     * get the settings for the back sides of common treaties countries identification documents
     * @return the settings for the back sides of common treaties countries identification documents
     */
    public static RecognizerSettings[] eu_id_back() {
        // Unlike the front list, this one has no Romanian entry, so a Romanian back side can only
        // be matched by the other recognizers here.
        return new RecognizerSettings[] {
                germanBack(), austrianBack(), croatianBack(), czechBack(), serbianBack(), slovakBack(), slovenianBack(), mrtd()
        };
    }

    /**
     * configured german recognizer settings
     * @return the settings
     */
    private static GermanIDFrontSideRecognizerSettings germanFront() {
        GermanIDFrontSideRecognizerSettings germanIdFrontRecSet = new GermanIDFrontSideRecognizerSettings();
        germanIdFrontRecSet.setDisplayFullDocumentImage(true);
        germanIdFrontRecSet.setFullDocumentImageExtensionFactors(new ImageExtensionFactors(INDENTATION, INDENTATION, INDENTATION, INDENTATION));
        return germanIdFrontRecSet;
    }

    /**
     * configured german recognizer settings
     * @return the settings
     */
    private static GermanIDBackSideRecognizerSettings germanBack() {
        GermanIDBackSideRecognizerSettings germanIdBackRecSet = new GermanIDBackSideRecognizerSettings();
        germanIdBackRecSet.setDisplayFullDocumentImage(true);
        germanIdBackRecSet.setFullDocumentImageExtensionFactors(new ImageExtensionFactors(INDENTATION, INDENTATION, INDENTATION, INDENTATION));
        return germanIdBackRecSet;
    }

    /**
     * configured german recognizer settings
     * @return the settings
     */
    private static GermanOldIDRecognizerSettings germanOld() {
        GermanOldIDRecognizerSettings settings = new GermanOldIDRecognizerSettings();
        settings.setDisplayFullDocumentImage(true);
        settings.setFullDocumentImageExtensionFactors(new ImageExtensionFactors(INDENTATION, INDENTATION, INDENTATION, INDENTATION));
        return settings;
    }

    /**
     * configured austrian recognizer settings
     * @return the settings
     */
    private static AustrianIDFrontSideRecognizerSettings austrianFront() {
        AustrianIDFrontSideRecognizerSettings austrianIDFrontSideRecognizerSettings = new AustrianIDFrontSideRecognizerSettings();
        austrianIDFrontSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return austrianIDFrontSideRecognizerSettings;
    }

    /**
     * configured austrian recognizer settings
     * @return the settings
     */
    private static AustrianIDBackSideRecognizerSettings austrianBack() {
        AustrianIDBackSideRecognizerSettings austrianIDBackSideRecognizerSettings = new AustrianIDBackSideRecognizerSettings();
        austrianIDBackSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return austrianIDBackSideRecognizerSettings;
    }

    /**
     * configured croatian recognizer settings
     * @return the settings
     */
    private static CroatianIDFrontSideRecognizerSettings croatianFront() {
        CroatianIDFrontSideRecognizerSettings croatianIDFrontSideRecognizerSettings = new CroatianIDFrontSideRecognizerSettings();
        croatianIDFrontSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return croatianIDFrontSideRecognizerSettings;
    }

    /**
     * configured croatian recognizer settings
     * @return the settings
     */
    private static CroatianIDBackSideRecognizerSettings croatianBack() {
        CroatianIDBackSideRecognizerSettings croatianIDBackSideRecognizerSettings = new CroatianIDBackSideRecognizerSettings();
        croatianIDBackSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return croatianIDBackSideRecognizerSettings;
    }

    /**
     * configured czech recognizer settings
     * @return the settings
     */
    private static CzechIDFrontSideRecognizerSettings czechFront() {
        CzechIDFrontSideRecognizerSettings czechIDFrontSideRecognizerSettings = new CzechIDFrontSideRecognizerSettings();
        czechIDFrontSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return czechIDFrontSideRecognizerSettings;
    }

    /**
     * configured czech recognizer settings
     * @return the settings
     */
    private static CzechIDBackSideRecognizerSettings czechBack() {
        CzechIDBackSideRecognizerSettings czechIDBackSideRecognizerSettings = new CzechIDBackSideRecognizerSettings();
        czechIDBackSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return czechIDBackSideRecognizerSettings;
    }

    /**
     * configured romanian recognizer settings
     * @return the settings
     */
    private static RomanianIDFrontSideRecognizerSettings romanianFront() {
        RomanianIDFrontSideRecognizerSettings romanianIDFrontSideRecognizerSettings = new RomanianIDFrontSideRecognizerSettings();
        romanianIDFrontSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return romanianIDFrontSideRecognizerSettings;
    }

    /**
     * configured serbian recognizer settings
     * @return the settings
     */
    private static SerbianIDFrontSideRecognizerSettings serbianFront() {
        SerbianIDFrontSideRecognizerSettings serbianIDFrontSideRecognizerSettings = new SerbianIDFrontSideRecognizerSettings();
        // This recognizer requests the full document image through setReturnFullDocumentPhoto
        // rather than setDisplayFullDocumentImage.
        serbianIDFrontSideRecognizerSettings.setReturnFullDocumentPhoto(true);
        return serbianIDFrontSideRecognizerSettings;
    }

    /**
     * configured serbian recognizer settings
     * @return the settings
     */
    private static SerbianIDBackSideRecognizerSettings serbianBack() {
        SerbianIDBackSideRecognizerSettings serbianIDBackSideRecognizerSettings = new SerbianIDBackSideRecognizerSettings();
        serbianIDBackSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return serbianIDBackSideRecognizerSettings;
    }

    /**
     * configured slovak recognizer settings
     * @return the settings
     */
    private static SlovakIDFrontSideRecognizerSettings slovakFront() {
        SlovakIDFrontSideRecognizerSettings slovakIDFrontSideRecognizerSettings = new SlovakIDFrontSideRecognizerSettings();
        slovakIDFrontSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return slovakIDFrontSideRecognizerSettings;
    }

    /**
     * configured slovak recognizer settings
     * @return the settings
     */
    private static SlovakIDBackSideRecognizerSettings slovakBack() {
        SlovakIDBackSideRecognizerSettings slovakIDBackSideRecognizerSettings = new SlovakIDBackSideRecognizerSettings();
        slovakIDBackSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return slovakIDBackSideRecognizerSettings;
    }

    /**
     * configured slovenian recognizer settings
     * @return the settings
     */
    private static SlovenianIDFrontSideRecognizerSettings slovenianFront() {
        SlovenianIDFrontSideRecognizerSettings slovenianIDFrontSideRecognizerSettings = new SlovenianIDFrontSideRecognizerSettings();
        slovenianIDFrontSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return slovenianIDFrontSideRecognizerSettings;
    }

    /**
     * configured slovenian recognizer settings
     * @return the settings
     */
    private static SlovenianIDBackSideRecognizerSettings slovenianBack() {
        SlovenianIDBackSideRecognizerSettings slovenianIDBackSideRecognizerSettings = new SlovenianIDBackSideRecognizerSettings();
        slovenianIDBackSideRecognizerSettings.setDisplayFullDocumentImage(true);
        return slovenianIDBackSideRecognizerSettings;
    }

    /**
     * configured mrtd recognizer settings for the combined passport documents
     * @return the settings
     */
    private static MRTDCombinedRecognizerSettings mrtd() {
        MRTDCombinedRecognizerSettings settings = new MRTDCombinedRecognizerSettings();
        settings.setReturnFullDocumentImage(true);
        return settings;
    }

    /**
     * configured mrtd recognizer settings for the back of the residence permit
     * @return the settings
     */
    private static MRTDRecognizerSettings mrtdBack() {
        MRTDRecognizerSettings settings = new MRTDRecognizerSettings();
        settings.setShowFullDocument(true);
        return settings;
    }

    /**
     *  verify if the given scanned id is correct of the given id type
     * @param c the context
     * @param results the results from the scanning
     * @param idType the given id type
     * @param front if true the front else the backside of the id
     * @return true if the check is correct else false
     */
    public static boolean isOcrResultValid(Context c, RecognitionResults results, String idType, boolean front) {
        // A null results object or a null result array both count as not valid. The context is
        // only read once an MRZ result is reached.
        if (results == null) {
            return false;
        }

        BaseRecognitionResult[] resultsArray = results.getRecognitionResults();
        if (resultsArray == null) {
            return false;
        }

        // Results are judged in array order and the first decisive one wins. A result that is
        // invalid or empty is skipped, so a matching result later in the array is still reached.
        for (BaseRecognitionResult result : resultsArray) {
            if (result.isValid() && !result.isEmpty()) {
                // The German checks come before the EU checks. A German result scanned for EU_ID
                // is matched by the EU branches below instead.
                if (result instanceof GermanIDFrontSideRecognitionResult && "GERMAN_ID".equals(idType) && front) {
                    return true;
                }
                if (result instanceof GermanIDBackSideRecognitionResult && "GERMAN_ID".equals(idType) && !front) {
                    return true;
                }
                // The old German card is accepted for either side, although only the front
                // settings include its recognizer.
                if (result instanceof GermanOldIDRecognitionResult && "GERMAN_ID".equals(idType)) {
                    return true;
                }
                if ("EU_ID".equals(idType) && front &&
                        (result instanceof GermanIDFrontSideRecognitionResult ||
                        result instanceof AustrianIDFrontSideRecognitionResult ||
                        result instanceof CroatianIDFrontSideRecognitionResult ||
                        result instanceof CzechIDFrontSideRecognitionResult ||
                        result instanceof RomanianIDFrontSideRecognitionResult||
                        result instanceof SerbianIDFrontSideRecognitionResult ||
                        result instanceof SlovakIDFrontSideRecognitionResult ||
                        result instanceof SlovenianIDFrontSideRecognitionResult)) {
                    return true;
                }
                // The back list has no Romanian entry, matching eu_id_back. Keep both lists in
                // step with the settings helpers.
                if ("EU_ID".equals(idType) && !front &&
                        (result instanceof GermanIDBackSideRecognitionResult ||
                        result instanceof AustrianIDBackSideRecognitionResult ||
                        result instanceof CroatianIDBackSideRecognitionResult ||
                        result instanceof CzechIDBackSideRecognitionResult ||
                        result instanceof SerbianIDBackSideRecognitionResult ||
                        result instanceof SlovakIDBackSideRecognitionResult ||
                        result instanceof SlovenianIDBackSideRecognitionResult)) {
                    return true;
                }
                // An MRZ result is judged by document type and nationality rather than by
                // recognizer class. If no branch here returns, the loop moves on to the next
                // result.
                if (result instanceof MRTDRecognitionResult) {
                    MRTDRecognitionResult recognitionResult = (MRTDRecognitionResult) result;
                    String nationality = recognitionResult.getNationality();
                    // Both lists are read from resources for every MRZ result. A nationality
                    // matches if it is in either list, so two-letter and three-letter codes both
                    // count.
                    List<String> euNatAlpha2 = Arrays.asList(c.getResources().getStringArray(R.array.eu_countries_alpha2));
                    List<String> euNatAlpha3 = Arrays.asList(c.getResources().getStringArray(R.array.eu_countries_alpha3));

                    MRTDDocumentType documentType = recognitionResult.getDocumentType();
                    // Once a passport MRZ meets a passport id type, this result decides the
                    // outcome. The last line of this block returns even when its test is false, so
                    // later results are not checked.
                    if (documentType == MRTDDocumentType.MRTD_TYPE_PASSPORT && isPassport(idType)) {
                        if ("EU_PASSPORT".equals(idType) && (euNatAlpha2.contains(nationality) || euNatAlpha3.contains(nationality))) {
                            return true;
                        }
                        // A nationality found in neither list counts as non-EU. This includes a
                        // null or unrecognised code.
                        if ("NO_EU_PASSPORT".equals(idType) && !euNatAlpha2.contains(nationality) && !euNatAlpha3.contains(nationality)) {
                            return true;
                        }
                        // Germany is accepted as DE, DEU or the single letter D that
                        // machine-readable zones use for Germany.
                        return "GERMAN_PASSPORT".equals(idType) && ("DE".equals(nationality) || "DEU".equals(nationality) || "D".equals(nationality));

                    } else if (documentType == MRTDDocumentType.MRTD_TYPE_IDENITY_CARD && "EU_ID".equals(idType)) {
                        return euNatAlpha2.contains(nationality) || euNatAlpha3.contains(nationality);
                    }
                    // Reached for any MRZ document type, passports included, so any valid MRZ
                    // result passes for a residence permit whatever the value of front.
                    if ("RESIDENCE_PERMIT".equals(idType)) {
                        return true;
                    }
                }
            } else {
               continue;
            }
        }
        return false;
    }

    /**
     * check if the given ids belongs to the passport family
     * @param idType the id type
     * @return if is a passport family
     */
    public static boolean isPassport (String idType) {
        // A null idType returns false, as does any identity card or residence permit type.
        return ("GERMAN_PASSPORT".equals(idType) || "EU_PASSPORT".equals(idType) || "NO_EU_PASSPORT".equals(idType));
    }


}
