/*
 * Describes one country entry read by Gson from capitalised keys. The two string lists start null
 * and stay null when their key is missing, while allowNFC and prio fall back to false and 0.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Country {

    @SerializedName("ProofOfResidence")
    @Expose
    public List<String> proofOfResidence = null;
    @SerializedName("ResidencePermit")
    @Expose
    public List<String> residencePermit = null;
    @SerializedName("AllowNFC")
    @Expose
    public boolean allowNFC;
    @SerializedName("Prio")
    @Expose
    public int prio;
    @SerializedName("Country")
    @Expose
    public String country;

}
