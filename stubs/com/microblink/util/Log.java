/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.util;

/** The SDK's log, on android.util.Log with the caller's class as tag. */
public class Log {
    public static void e(Object caller, String message) {
        android.util.Log.e(caller.getClass().getSimpleName(), message);
    }

    public static void e(Object caller, Throwable throwable, String message) {
        android.util.Log.e(caller.getClass().getSimpleName(), message, throwable);
    }
}
