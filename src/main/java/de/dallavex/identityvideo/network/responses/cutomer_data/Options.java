/*
 * Holds the gender choices, each parsed from its own JSON object under the keys female and male.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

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
