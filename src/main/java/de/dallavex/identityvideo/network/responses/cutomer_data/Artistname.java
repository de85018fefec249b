/*
 * Holds the server's description of one form field: its label, required flag, type and value.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Artistname implements Serializable {

    @SerializedName("label")
    @Expose
    public String label;
    /**
     * Boxed, so it is null when the reply omits it.
     */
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
