/*
 * Gson model of the createSession reply, whose network_test_data holds a session id and token of
 * the kind NetworkTest.startTesting takes as its session and token arguments.
 */
package de.dallavex.ocr.bussinesslogic;

import com.google.gson.annotations.SerializedName;

public class SessionInfoResponse {

    @SerializedName("network_test_data")
    private NetworkTestData testData;

    public SessionInfoResponse() {
    }

    public SessionInfoResponse(NetworkTestData testData) {
        this.testData = testData;
    }

    /**
     * Returns null when the reply has no network_test_data key.
     */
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
