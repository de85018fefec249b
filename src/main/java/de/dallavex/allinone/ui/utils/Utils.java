/*
 * Fixed request codes; WaitVideo2Fragment passes the video one to startIdentification.
 */
package de.dallavex.allinone.ui.utils;

public class Utils {
    public final static int REQUEST_CODE_VIDEO_SDK = 7654;

    public final static int REQUEST_CODE_MOBILE_NO_VERIFICATION = 7002;
}
