package de.valvidex.core.data.dto.api;

/** Reply of .../start: the key of the capture session and the websocket version of the server. */
public class IDnowStartResponse {
    private String sessionKey;
    private String websocketVersion;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getWebsocketVersion() {
        return websocketVersion;
    }
}
