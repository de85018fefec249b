/*
 * Wraps a short code and a long code behind plain getters and setters. With no @SerializedName,
 * Gson maps them to the JSON keys shortcode and longcode.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Video implements Serializable {

    @Expose
    private String shortcode;
    @Expose
    private String longcode;

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getLongcode() {
        return longcode;
    }

    public void setLongcode(String longcode) {
        this.longcode = longcode;
    }

}
