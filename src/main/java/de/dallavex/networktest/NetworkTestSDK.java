package de.dallavex.networktest;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Runs the loopback network test for the video identification. The caller gets one button:
 * BUTTON_NEGATIVE when the network is too poor for a call, BUTTON_POSITIVE otherwise (an error
 * leaves the decision to the call itself).
 */
public class NetworkTestSDK {

    private final Context context;
    private NetworkTest networkTest;

    public NetworkTestSDK(Context context) {
        this.context = context;
    }

    public void startNetworkTest(String apiKey, String sessionId, String token, NetworkTestCallback callback) {
        stopTesting();
        networkTest = new NetworkTest(context);
        networkTest.startTesting(apiKey, sessionId, token, score -> {
            stopTesting();
            callback.onNetworkTestResult(score == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
        });
    }

    public void stopTesting() {
        if (networkTest != null) {
            networkTest.destroy();
            networkTest = null;
        }
    }
}
