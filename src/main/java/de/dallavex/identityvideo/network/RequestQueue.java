package de.dallavex.identityvideo.network;

import de.dallavex.identityvideo.config.AppConfig;

/**
 * A group of requests on the app-wide queue that destroy cancels together; requests added after
 * destroy are dropped.
 */
public class RequestQueue {

    private final Object tag = new Object();
    private boolean destroyed;

    public void addRequestToQueue(NetworkRequest<?> request) {
        if (destroyed || request == null) {
            return;
        }
        request.setTag(tag);
        AppConfig.getInstance().addToRequestQueue(request);
    }

    public void destroy() {
        destroyed = true;
        AppConfig.getInstance().cancelAll(tag);
    }
}
