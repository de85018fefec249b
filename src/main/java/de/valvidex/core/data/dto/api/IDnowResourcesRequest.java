package de.valvidex.core.data.dto.api;

/** POST body of api/v2/resources: the identification whose screen texts are asked for, and their language. */
public class IDnowResourcesRequest {
    private final String identificationId;
    private final String language;

    public IDnowResourcesRequest(String identificationId, String language) {
        this.identificationId = identificationId;
        this.language = language;
    }
}
