/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import android.graphics.Bitmap;

import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.blinkid.image.Image;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the front and the back of an identity document. This stand-in has no camera or text
 * recognition: it reads the document that the caller presents with {@link #present}.
 */
public class BlinkIdMultiSideRecognizer extends Recognizer<BlinkIdMultiSideRecognizer.Result> {

    private AnonymizationMode anonymizationMode = AnonymizationMode.None;
    private boolean returnFullDocumentImage;
    private ImageExtensionFactors fullDocumentImageExtensionFactors;
    private Result result = new Result(null, null, Collections.<String, String>emptyMap());

    public void setAnonymizationMode(AnonymizationMode anonymizationMode) {
        this.anonymizationMode = anonymizationMode;
    }

    /** Whether the result holds the images of the document's sides. */
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        this.returnFullDocumentImage = returnFullDocumentImage;
    }

    public void setFullDocumentImageExtensionFactors(ImageExtensionFactors factors) {
        this.fullDocumentImageExtensionFactors = factors;
    }

    /**
     * Reads a presented document: the images of its sides (back null for a one-sided document) and
     * its printed fields, keyed by the result's getter names without "get" (firstName, lastName,
     * fullName, documentNumber, nationality, placeOfBirth, sex, issuingAuthority, address,
     * dateOfBirth, dateOfExpiry; dates as yyyy-MM-dd).
     */
    public void present(Bitmap front, Bitmap back, Map<String, String> fields) {
        result = returnFullDocumentImage
                ? new Result(front == null ? null : new Image(front), back == null ? null : new Image(back), fields)
                : new Result(null, null, fields);
    }

    @Override
    public Result getResult() {
        return result;
    }

    public static class Result extends Recognizer.Result {

        private final Image frontImage;
        private final Image backImage;
        private final Map<String, String> fields;

        Result(Image frontImage, Image backImage, Map<String, String> fields) {
            this.frontImage = frontImage;
            this.backImage = backImage;
            this.fields = new HashMap<>(fields);
        }

        /** The image of the front side. */
        public Image getFullDocumentFrontImage() {
            return frontImage;
        }

        /** The image of the back side, null when none was read. */
        public Image getFullDocumentBackImage() {
            return backImage;
        }

        private StringResult text(String name) {
            String value = fields.get(name);
            return value == null ? null : new StringResult(value);
        }

        private DateResult date(String name) {
            String value = fields.get(name);
            return value == null ? null : new DateResult(value);
        }

        public StringResult getFirstName() {
            return text("firstName");
        }

        public StringResult getLastName() {
            return text("lastName");
        }

        public StringResult getFullName() {
            return text("fullName");
        }

        public StringResult getDocumentNumber() {
            return text("documentNumber");
        }

        public StringResult getNationality() {
            return text("nationality");
        }

        public StringResult getPlaceOfBirth() {
            return text("placeOfBirth");
        }

        public StringResult getSex() {
            return text("sex");
        }

        public StringResult getIssuingAuthority() {
            return text("issuingAuthority");
        }

        public StringResult getAddress() {
            return text("address");
        }

        public DateResult getDateOfBirth() {
            return date("dateOfBirth");
        }

        public DateResult getDateOfExpiry() {
            return date("dateOfExpiry");
        }
    }
}
