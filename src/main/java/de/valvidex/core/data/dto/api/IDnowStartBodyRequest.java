package de.valvidex.core.data.dto.api;

/** POST body of .../identifications/{token}/start. */
public class IDnowStartBodyRequest {
    private final String platform;

    public IDnowStartBodyRequest(String platform) {
        this.platform = platform;
    }
}
