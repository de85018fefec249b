/*
 * Screen operations the network test presenter relies on: switching modes, starting the call,
 * showing a result, supplying the hash and creating a network test.
 */
package de.dallavex.identityvideo.activity.networktest;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface NetworkTestView extends MvpView {
    void setTestInProgressMode();
    void startVideoCall();
    void showTestResult(NetworkTestResult quality);
    Context getContext();
    String getIdentificationHash();
    NetworkTest getNetworkTest(NetworkTest.NetworkTestCallback callback, String sessionId, String token);
    void finishView();
}
