/*
 * Stand-in for OpenTok's Stream (the served class needs the v3 media engine): a stream published
 * in a session of the stand-in Session.
 */
package com.opentok.android;

import java.util.UUID;

public final class Stream {

    private final String streamId = UUID.randomUUID().toString();
    private final Session session;
    private final Connection connection;
    private final String name;

    Stream(Session session, Connection connection, String name) {
        this.session = session;
        this.connection = connection;
        this.name = name;
    }

    public String getStreamId() {
        return streamId;
    }

    public Session getSession() {
        return session;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getName() {
        return name;
    }
}
