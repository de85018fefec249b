package de.dallavex.networktest;

/**
 * Receives the outcome of a network test: NetworkTest reports its score (-1 error, 0 poor, 1 enough
 * for a call, 2 HD), NetworkTestSDK reports to its caller the dialog button the score stands for.
 */
public interface NetworkTestCallback {
    void onNetworkTestResult(int result);
}
