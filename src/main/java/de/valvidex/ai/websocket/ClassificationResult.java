package de.valvidex.ai.websocket;

/** One classification the server made of a document side, sent back with the OCR request. */
public class ClassificationResult {
    public String documentName;
}
