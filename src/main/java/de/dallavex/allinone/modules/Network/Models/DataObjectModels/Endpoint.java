/*
 * Holds the one string found under the assureid key of the DocInstances endpoint object.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Endpoint {

    @Expose
    @SerializedName("assureid")
    public String assureid;
}
