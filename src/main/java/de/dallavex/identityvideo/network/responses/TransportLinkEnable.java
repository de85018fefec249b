/*
 * Reads one Integer from isTransportLinkEnable; it is null when the key is absent.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class TransportLinkEnable {

    @SerializedName("isTransportLinkEnable")
    public Integer isTransportLinkEnable;

}
