/*
 * Gson model of the nationality input, holding whether it is required, its string value, its
 * display label and its type string.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Nationality implements Serializable {

    @SerializedName("required")
    @Expose
    public Boolean required;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("label")
    @Expose
    public String label;
    @SerializedName("type")
    @Expose
    public String type;

}
