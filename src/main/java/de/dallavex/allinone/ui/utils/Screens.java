/*
 * Names seven screen states, from splash and login through success, failure and waiting.
 */
package de.dallavex.allinone.ui.utils;

public enum Screens  {
    SPLASH,
    LOGIN,
    HAS_DOCUMENT_CONFIRM,
    ETH,
    SUCCESS,
    FAIL,
    WAIT_DATA;

}
