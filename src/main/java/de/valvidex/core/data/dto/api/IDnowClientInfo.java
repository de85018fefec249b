package de.valvidex.core.data.dto.api;

/** GET api/v1/{identID}: the customer an identification belongs to and its recording settings. */
public class IDnowClientInfo {
    private String shortname;
    private IDnowRecording recording;

    public String getShortname() {
        return shortname;
    }

    public IDnowRecording getRecording() {
        return recording;
    }
}
