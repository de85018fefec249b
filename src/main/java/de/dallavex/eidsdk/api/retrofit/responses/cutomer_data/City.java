/*
 * Gson maps the city entry of the customer data into four public fields: type, value, label and a
 * nullable required flag. Instances are Serializable.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {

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
    @SerializedName("required")
    public Boolean required;

}
