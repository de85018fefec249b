/*
 * Carries a surname and shortcode pair, serialized under the lower-case keys surname and
 * shortcode.
 */
package de.dallavex.identityvideo.network.requests;

import com.google.gson.annotations.SerializedName;

public class OrderIdWithCredsRequest {

    @SerializedName("surname")
    private  String surname;
    @SerializedName("shortcode")
    private  String shortcode;


    public OrderIdWithCredsRequest(String surname, String shortcode) {
        this.surname = surname;
        this.shortcode = shortcode;
    }


    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }


}
