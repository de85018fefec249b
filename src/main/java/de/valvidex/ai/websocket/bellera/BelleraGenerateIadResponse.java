package de.valvidex.ai.websocket.bellera;

/** The server's answer to BELLERA_GENERATE_IAD: the injection-attack-detection data to record with. */
public class BelleraGenerateIadResponse {
    private String iad;

    public String getIad() {
        return iad;
    }
}
