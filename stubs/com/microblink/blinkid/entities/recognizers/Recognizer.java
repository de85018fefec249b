/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.entities.recognizers;

/** A recognizer reads one kind of document; its result holds what it has read. */
public abstract class Recognizer<R extends Recognizer.Result> {

    /** The result of the last recognition. */
    public abstract R getResult();

    public abstract static class Result {
    }
}
