package de.valvidex.ai.websocket;

/** Kind of identity document, as the manual classification names it. */
public enum DocumentType {
    ID_CARD,
    PASSPORT,
    DRIVERS_LICENSE,
    RESIDENCE_PERMIT,
    PAPER
}
