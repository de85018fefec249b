/*
 * Response carrying the new token expiration as a raw string; any parsing of its format is left to
 * callers.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

public class KeepAliveResponse {

    @Expose
    private String tokenExpiration;

    public String getTokenExpiration() {
        return tokenExpiration;
    }

    public void setTokenExpiration(String tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }

}
