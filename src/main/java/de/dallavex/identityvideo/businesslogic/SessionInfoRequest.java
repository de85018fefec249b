package de.dallavex.identityvideo.businesslogic;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for obtaining a session_id and a token for the given identification hash.
 */
public class SessionInfoRequest {

    @SerializedName("identification_hash")
    private String identificationHash;

    /**
     * Leaves the hash null; Gson can use it when reading JSON.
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
