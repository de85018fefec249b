/*
 * Gson maps the artistname entry of the customer data: its type, value, label and required flag,
 * each left null when its key is missing.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Artistname implements Serializable {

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
