/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.recognizers;

public class RecognitionResults {
    private final BaseRecognitionResult[] results;

    public RecognitionResults(BaseRecognitionResult[] results) {
        this.results = results;
    }

    public BaseRecognitionResult[] getRecognitionResults() {
        return results;
    }
}
