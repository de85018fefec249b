/*
 * Holds the display label of the male gender option, read from the key label.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Male implements Serializable {

    @SerializedName("label")
    @Expose
    public String label;
}
