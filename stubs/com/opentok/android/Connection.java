/*
 * Stand-in for OpenTok's Connection (the served class needs the v3 media engine): one client's
 * connection to a session of the stand-in Session.
 */
package com.opentok.android;

import java.util.Date;

public final class Connection {

    private final String connectionId;
    private final String data;
    private final Date creationTime = new Date();

    Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }

    public Date getCreationTime() {
        return creationTime;
    }
}
