/*
 * Groups the female and male option objects, read by Gson from the "female" and "male" keys; an
 * absent key leaves its field null.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Options implements Serializable {

    @SerializedName("female")
    @Expose
    public Female female;
    @SerializedName("male")
    @Expose
    public Male male;

}
