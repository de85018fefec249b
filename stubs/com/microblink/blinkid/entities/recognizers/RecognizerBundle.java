/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.entities.recognizers;

/** The recognizers that one scan runs. */
public class RecognizerBundle {

    private final Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    public Recognizer<?>[] getRecognizers() {
        return recognizers;
    }
}
