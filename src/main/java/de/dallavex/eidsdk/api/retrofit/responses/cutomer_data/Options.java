/*
 * Gson maps the female and male choices of the gender options. Each choice carries only a label,
 * and an absent key leaves its field null.
 */
package de.dallavex.eidsdk.api.retrofit.responses.cutomer_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Options implements Serializable {

    @Expose
    @SerializedName("female")
    public Female female;
    @Expose
    @SerializedName("male")
    public Male male;

}
