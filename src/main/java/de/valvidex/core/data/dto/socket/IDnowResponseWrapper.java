package de.valvidex.core.data.dto.socket;

import de.valvidex.ai.websocket.SessionState;

/** A service's reading of a server answer: the next step and the answer's data. */
public class IDnowResponseWrapper<T> {
    private final SessionState nextState;
    private final T data;

    public IDnowResponseWrapper(SessionState nextState, T data) {
        this.nextState = nextState;
        this.data = data;
    }

    public SessionState getNextState() {
        return nextState;
    }

    public T getData() {
        return data;
    }
}
