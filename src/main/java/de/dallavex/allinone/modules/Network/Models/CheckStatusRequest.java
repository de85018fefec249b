/*
 * Request body carrying only the session token, which is fixed at construction because there is no
 * setter.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.Expose;

public class CheckStatusRequest {

    @Expose
    private String token ;

    public CheckStatusRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

}
