/*
 * Reads the reply to a credential lookup: order id, long code, surname, purpose and shortcode,
 * each under its lower-case key. The class has only getters, and any key the reply lacks stays
 * null.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslateCredentialsResponse {


    @Expose
    @SerializedName("orderid")
    private String orderid;

    @Expose
    @SerializedName("longcode")
    private String longcode;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("purpose")
    private String purpose;

    /**
     * The Java name is camel case, but the key stays shortcode.
     */
    @Expose
    @SerializedName("shortcode")
    private String shortCode;

    public String getLongcode() {
        return longcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getSurname() {
        return surname;
    }
}
