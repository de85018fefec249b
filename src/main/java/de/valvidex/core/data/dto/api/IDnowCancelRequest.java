package de.valvidex.core.data.dto.api;

/** POST body of .../canceled: why the user ended the identification. */
public class IDnowCancelRequest {
    private final String reason;

    public IDnowCancelRequest(String reason) {
        this.reason = reason;
    }
}
