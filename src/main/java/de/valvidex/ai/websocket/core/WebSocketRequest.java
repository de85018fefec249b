package de.valvidex.ai.websocket.core;

import de.valvidex.ai.websocket.SessionState;

import java.util.LinkedHashMap;
import java.util.Map;

/** One request: id, command, session key, the step it belongs to and its named values. */
public class WebSocketRequest {
    private final int requestId;
    private final Command command;
    private final String sessionKey;
    private final SessionState state;
    private final Map<String, Object> data = new LinkedHashMap<>();

    public WebSocketRequest(int requestId, Command command, String sessionKey, SessionState state) {
        this.requestId = requestId;
        this.command = command;
        this.sessionKey = sessionKey;
        this.state = state;
    }

    public WebSocketRequest put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public int getRequestId() {
        return requestId;
    }

    public Command getCommand() {
        return command;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public SessionState getState() {
        return state;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
