package de.dallavex.identityvideo.modules.log;

import timber.log.Timber;

/** Logs the user's steps (button presses, results) by name. */
public class Logger {

    public static void log(String event) {
        Timber.tag("IdentityEvent").i(event);
    }
}
