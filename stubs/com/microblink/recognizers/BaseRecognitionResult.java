/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers;

/** A recognizer's result: valid and not empty once the document was read. */
public abstract class BaseRecognitionResult {
    private final boolean valid;
    private final boolean empty;

    protected BaseRecognitionResult(boolean valid, boolean empty) {
        this.valid = valid;
        this.empty = empty;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isEmpty() {
        return empty;
    }
}
