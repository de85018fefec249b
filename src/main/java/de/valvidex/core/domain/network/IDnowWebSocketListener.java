/*
 * Forwards OkHttp's websocket callbacks to the client, always passing the socket so the client can
 * ignore events from replaced sockets. Binary frames are forwarded and text frames dropped.
 */
package de.valvidex.core.domain.network;

import java.util.Objects;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class IDnowWebSocketListener extends WebSocketListener
{

    private final IDnowWebSocketClient mClient;
    private final String TAG = "WEBSOCKET";

    public IDnowWebSocketListener(IDnowWebSocketClient client)
    {
        this.mClient = client;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason)
    {
        super.onClosed(webSocket, code, reason);
        mClient.onSocketDisconnected(webSocket, code);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason)
    {
        // Replies to the peer's close with a normal-closure code to finish the close handshake.
        // The client's state is cleared only later, in onClosed.
        webSocket.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response)
    {
        Objects.toString(t);
        t.getMessage();

        if (response != null)
        {
            // Closes the handshake response, if there is one, before the failure is reported.
            response.close();
            Objects.toString(response.body());
        }

        mClient.websocketFailed(webSocket, t.getMessage());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text)
    {
        //TextMessages not expected
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes)
    {
        // Empty frames are not passed on, so listeners never get a zero-length array.
        if (bytes.size() != 0 && bytes.toByteArray() != null)
        {
            mClient.receive(bytes.toByteArray());
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response)
    {
        mClient.onConnectionOpen(webSocket);

    }
}
