/*
 * Stand-in for OpenTok's Stream (the served class needs the v3 media engine): a stream published
 * in a session of the stand-in Session.
 */
package com.opentok.android;

public final class Stream {

    Stream() {
    }
}
