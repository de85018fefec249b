package de.dallavex.identityvideo.network;

/**
 * Base URLs of the video API (Vos) and the mobile API, and the OpenTok key of the running
 * identification. The base URLs are settable statics; they start from the system properties
 * "identityvideo.vosUrl" and "identityvideo.mobileUrl", and the host may set them (the all-in-one
 * flow takes the video API base from the order).
 */
public class UrlConfig {

    public enum Mode {
        PRODUCTION
    }

    private static Mode mode = Mode.PRODUCTION;

    /** Set from the identification data; read through getTokBoxApiKey. */
    public static String tokBoxApiKey;

    public static void setMode(Mode newMode) {
        mode = newMode;
    }

    public static Mode getMode() {
        return mode;
    }

    public static String getTokBoxApiKey() {
        if (tokBoxApiKey == null) {
            throw new IllegalStateException("IdentityVideoSDK is not initialized: no OpenTok key");
        }
        return tokBoxApiKey;
    }

    public static class Vos {
        /** Base URL of the video API, ending with "/". */
        public static String videoApiBase = System.getProperty("identityvideo.vosUrl");

        public static String getEndpointUrl() {
            return videoApiBase;
        }

        /** The Pusher service's host and port ("host:port", plain websocket); null: the cluster's host. */
        public static String pusherHost = System.getProperty("identityvideo.pusherHost");

        /** Points the Pusher options at pusherHost when it is set. */
        public static com.pusher.client.PusherOptions pusherOptions(com.pusher.client.PusherOptions options) {
            if (pusherHost != null) {
                int colon = pusherHost.lastIndexOf(':');
                options.setHost(pusherHost.substring(0, colon)).setWsPort(Integer.parseInt(pusherHost.substring(colon + 1))).setUseTLS(false);
            }
            return options;
        }

        /** Scheme, host and port of the video API, without a trailing "/". */
        public static String getHostEndpointUrl() {
            android.net.Uri uri = android.net.Uri.parse(videoApiBase);
            return uri.getScheme() + "://" + uri.getEncodedAuthority();
        }
    }

    public static class Mobile {
        /** Base URL of the mobile API, ending with "/". */
        public static String endpointUrl = System.getProperty("identityvideo.mobileUrl");

        public static String getEndpointUrl() {
            return endpointUrl;
        }
    }
}
