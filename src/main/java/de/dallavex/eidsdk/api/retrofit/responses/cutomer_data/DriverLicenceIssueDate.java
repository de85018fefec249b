/*
 * Gson maps the driverLicenceIssueDate entry of the customer data. Its value is kept as an
 * unparsed String, beside type, label and a nullable required flag.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverLicenceIssueDate implements Serializable {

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
