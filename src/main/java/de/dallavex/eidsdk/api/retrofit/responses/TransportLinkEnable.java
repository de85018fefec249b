/*
 * Holds isTransportLinkEnable as a nullable Integer, which stays null when the key is absent.
 */
package de.dallavex.eidsdk.api.retrofit.responses;

import com.google.gson.annotations.SerializedName;

public class TransportLinkEnable {

    @SerializedName("isTransportLinkEnable")
    public Integer isTransportLinkEnable;

}
