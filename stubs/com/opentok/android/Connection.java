/*
 * Stand-in for OpenTok's Connection (the served class needs the v3 media engine): one client's
 * connection to a session of the stand-in Session.
 */
package com.opentok.android;

public final class Connection {

    Connection() {
    }
}
