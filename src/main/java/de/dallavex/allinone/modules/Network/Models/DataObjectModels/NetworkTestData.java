/*
 * Carries a token and a session id; with no @SerializedName, Gson uses the field names as JSON
 * keys.
 */
package de.dallavex.allinone.modules.Network.Models.DataObjectModels;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NetworkTestData implements Serializable {

    @Expose
    public String token;
    @Expose
    public String session_id;


}
