/*
 * Gson maps the gender entry. Like the other entries it has type, value, label and required flag,
 * and it adds an options object that holds the female and male choices.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gender implements Serializable {

    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("options")
    public Options options;
    @Expose
    @SerializedName("required")
    public Boolean required;

}
