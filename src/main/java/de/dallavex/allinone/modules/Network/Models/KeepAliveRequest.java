/*
 * Request body carrying the session token; setToken lets one instance be reused with a new token.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

public class KeepAliveRequest {

    @Expose
    private String token ;


    public KeepAliveRequest(String token) {
        this.token = token;
    }

    public void setToken(String token) { this.token = token; }

}
