/*
 * Describes the gender form field: its label, required flag, type, current value and the choices
 * offered.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gender implements Serializable {

    @SerializedName("label")
    @Expose
    public String label;
    /**
     * A nested object holding one label each for female and male.
     */
    @SerializedName("options")
    @Expose
    public Options options;
    @SerializedName("required")
    @Expose
    public Boolean required;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("value")
    @Expose
    public String value;

}
