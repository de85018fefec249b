/*
 * Holds the two redirect targets, read by Gson from the "success" and "fail" keys as plain
 * strings; either may be null when its key is absent.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedirectUrl implements Serializable {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("fail")
    @Expose
    public String fail;

}
