package de.valvidex.ai.websocket.bellera;

/** The server's answer to BELLERA_LIVENESS: whether the selfie video passed. */
public class BelleraLivenessResponse {
    private boolean passed;

    public boolean isPassed() {
        return passed;
    }
}
