/*
 * Gson model that holds only the display label of the male option, read from the "label" key.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Male implements Serializable {

    @SerializedName("label")
    @Expose
    public String label;

}
