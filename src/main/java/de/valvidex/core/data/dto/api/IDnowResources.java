package de.valvidex.core.data.dto.api;

import java.util.Collections;
import java.util.Map;

/** Reply of api/v2/resources: the texts of the SDK's screens by key. */
public class IDnowResources {
    private Map<String, String> texts = Collections.emptyMap();

    public Map<String, String> getTexts() {
        return texts;
    }
}
