/*
 * Holds one process-wide UrlType in a static field that starts as PRODUCTION_MODE and is read and
 * replaced through getDevMode and setDevMode.
 */
package de.dallavex.allinone.ui.utils;

public class UrlConfig {
    private static UrlType mUrlType = UrlType.PRODUCTION_MODE;

    public static UrlType getDevMode() {
        return mUrlType;
    }

    public static void setDevMode(UrlType urlType) {
        mUrlType = urlType;
    }

    public enum UrlType{
        PRODUCTION_MODE,
        NINE_DEV_MODE,
        HASH_DEV_MODE
    }
}
