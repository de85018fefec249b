package de.dallavex.identityvideo;

import android.view.ViewGroup;

/** What TokBoxManager reports of the video session to the call screen. */
public interface ItokBoxCallback {
    void onTokBoxConnected();

    void onTokBoxConnectionCreated();

    void onTokBoxDisconnected();

    void onTokBoxError(Exception e);

    void publishingStarted();

    /** Where the agent's video is shown. */
    ViewGroup getSubscriptionFrame();
}
