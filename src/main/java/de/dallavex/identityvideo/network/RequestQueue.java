package de.dallavex.identityvideo.network;

import de.dallavex.identityvideo.config.AppConfig;

/**
 * A group of requests on the app-wide queue. After destroy it takes no more requests; those
 * already queued still go out (the call's last answer, its confirmation, is sent as the screen
 * closes), and their replies reach callbacks that their owners have cleared by then.
 */
public class RequestQueue {

    private boolean destroyed;

    public void addRequestToQueue(NetworkRequest<?> request) {
        if (destroyed || request == null) {
            return;
        }
        AppConfig.getInstance().addToRequestQueue(request);
    }

    public void destroy() {
        destroyed = true;
    }
}
