/*
 * Holds the display label of the female gender option, read from the key label.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Female implements Serializable {

    @SerializedName("label")
    @Expose
    public String label;
}
