package com.pusher.client.connection.websocket;

import java.io.IOException;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/** WebSocketClient which connects to secure or non-secure websocket URLs. */
public class a extends WebSocketClient
{
    /**
     * Cleared by Y(); every event callback checks for null, so after that events are dropped.
     */
    private c listener;

    /**
     * Create a new WebSocketClient
     * @param serverURI The URI to connect to
     * @param proxy The proxy to connect through
     * @param listener The object which will be notified of underlying WebSocket events
     * @throws SSLException An SSLException is thrown if the protocol is wss:// and the TLS socket cannot be created
     */
    public a(URI serverURI, Proxy proxy, c listener) throws SSLException
    {
        super(serverURI);

        // Only the exact scheme "wss" gets a TLS socket; any other scheme leaves the socket to
        // WebSocketClient. A URI without a scheme makes getScheme() return null, and this call
        // throws NullPointerException.
        if (serverURI.getScheme().equals("wss")) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null arguments select the default key managers, trust managers and random
                // source.
                sslContext.init(null, null, null);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                // Created unconnected; WebSocketClient connects it to the URI's host later.
                Socket socket = factory.createSocket();

                this.setSocket(socket);
            } catch (IOException e) {
                // All setup failures are rethrown as SSLException, the only checked exception the
                // constructor declares.
                throw new SSLException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new SSLException(e);
            } catch (KeyManagementException e) {
                throw new SSLException(e);
            }
        }

        this.listener = listener;
        this.setProxy(proxy);
    }

    /** {@inheritDoc} */
    @Override
    public void onClose(int code, String reason, boolean remote)
    {
        // Read once so the null check and the call use the same reference even if Y() runs in
        // between.
        c listener = this.listener;
        if (listener != null) {
            listener.c(code, reason, remote);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onError(Exception exception)
    {
        c listener = this.listener;
        if (listener != null) {
            listener.onError(exception);
        }
    }

    /**
     * Lets the library apply its SSL parameters; a NoSuchMethodError from that call is swallowed
     * so connecting still goes ahead.
     */
    @Override
    protected void onSetSSLParameters(final SSLParameters sslParameters)
    {
        try {
            super.onSetSSLParameters(sslParameters);
        } catch (NoSuchMethodError e) {
            // Without this method in the library there are no SSLParameters to set
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onMessage(String message)
    {
        c listener = this.listener;
        if (listener != null) {
            listener.i(message);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onOpen(ServerHandshake handshake)
    {
        c listener = this.listener;
        if (listener != null) {
            listener.f(handshake);
        }
    }

    /** Stops forwarding WebSocket events to the listener. */
    public void Y()
    {
        listener = null;
    }
}
