/*
 * Gson reply for session creation; the session id and token sit inside network_test_data, so
 * getTestData() returns null when that key is absent.
 */
package de.dallavex.identityvideo.businesslogic;

import com.google.gson.annotations.SerializedName;

public class SessionInfoResponse {

    @SerializedName("network_test_data")
    private NetworkTestData testData;

    public SessionInfoResponse() {
    }

    public SessionInfoResponse(NetworkTestData testData) {
        this.testData = testData;
    }

    public NetworkTestData getTestData() {
        return testData;
    }

    public static class NetworkTestData {

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("token")
        public String token;
    }
}
