package com.pusher.client.connection.websocket;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Receives the events of the underlying WebSocket connection.
 */
public interface c {
    /**
     * Called when the connection has been closed.
     * @param code the status code suggesting the reason why the connection has been closed
     * @param reason the reason for the socket to be closed
     * @param remote whether the close has been remotely initiated
     */
    void c(int code, String reason, boolean remote);

    /**
     * Called when the connection has opened; handshake holds the server's reply to the opening
     * handshake. Like the other methods, it stops being called after a.Y().
     */
    void f(ServerHandshake handshake);

    /**
     * Called when a message has been received from the server.
     * @param message the received message
     */
    void i(String message);

    /**
     * Called when an error has occurred.
     * @param error the error that occurred
     */
    void onError(Exception error);
}
