/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

/** A text field read from a document. */
public class StringResult {

    private final String value;

    StringResult(String value) {
        this.value = value;
    }

    /** The text as read. */
    public String a() {
        return value;
    }
}
