/*
 * Gson body carrying the identification hash that OrderService.createSession sends.
 */
package de.dallavex.ocr.bussinesslogic;

import com.google.gson.annotations.SerializedName;

public class SessionInfoRequest {

    @SerializedName("identification_hash")
    private String identificationHash;

    /**
     * The no-argument constructor leaves the hash null.
     */
    public SessionInfoRequest() {
    }

    public SessionInfoRequest(String identificationHash) {
        this.identificationHash = identificationHash;
    }

    public String getIdentificationHash() {
        return identificationHash;
    }
}
