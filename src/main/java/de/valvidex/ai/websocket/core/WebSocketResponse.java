package de.valvidex.ai.websocket.core;

import de.valvidex.ai.websocket.SessionState;

/**
 * One server message: the command it answers, whether it succeeded (with the server's status
 * code when not), the step the session goes to next and the answer's data.
 */
public class WebSocketResponse<T> {
    private final int requestId;
    private final Command command;
    private final boolean success;
    private final String statusCode;
    private final SessionState nextState;
    private final T data;

    public WebSocketResponse(int requestId, Command command, boolean success, String statusCode, SessionState nextState, T data) {
        this.requestId = requestId;
        this.command = command;
        this.success = success;
        this.statusCode = statusCode;
        this.nextState = nextState;
        this.data = data;
    }

    public int getRequestId() {
        return requestId;
    }

    public Command getCommand() {
        return command;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public SessionState getNextState() {
        return nextState;
    }

    public T getData() {
        return data;
    }
}
