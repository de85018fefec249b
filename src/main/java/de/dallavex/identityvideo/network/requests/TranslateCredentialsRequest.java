/*
 * Builds the body for one of three lookups: surname with shortcode, selectid alone, or longcode
 * alone. Each constructor sets only its own fields. Gson skips null fields unless serializeNulls
 * is set, so only the chosen keys are sent.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslateCredentialsRequest {


    @SerializedName("selectid")
    @Expose
    private String selectId;

    @SerializedName("longcode")
    @Expose
    private String longCode;


    @SerializedName("surname")
    @Expose
    private String surname = null;


    @SerializedName("shortcode")
    @Expose
    private String shortCode = null;


    public TranslateCredentialsRequest(String surname, String shortCode) {
        this.surname = surname;
        this.shortCode = shortCode;
    }

    public TranslateCredentialsRequest(String selectId) {
        this.selectId = selectId;
    }

    /**
     * The flag routes the one string: true stores it as longcode, false as selectid.
     */
    public TranslateCredentialsRequest(String longCode, boolean isLongCode) {

        if (isLongCode) {
            this.longCode = longCode;
        } else {
            this.selectId = longCode;
        }
    }
}
