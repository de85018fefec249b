/*
 * Holds the label of the male choice within the gender options, which stays null when the key is
 * missing.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Male implements Serializable {

    @Expose
    @SerializedName("label")
    public String label;

}
