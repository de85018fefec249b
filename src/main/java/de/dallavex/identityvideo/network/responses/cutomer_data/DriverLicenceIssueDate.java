/*
 * Describes the licence issue date field, keeping its value as an unparsed string alongside label,
 * required and type.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverLicenceIssueDate implements Serializable {

    @SerializedName("label")
    @Expose
    public String label;
    /**
     * Boxed, so it is null when absent.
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
