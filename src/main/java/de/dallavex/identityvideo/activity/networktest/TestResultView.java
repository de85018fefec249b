/*
 * Screen operations the result presenter uses to set the text, toggle the continue button and
 * check prompt, and leave by retrying or starting the call.
 */
package de.dallavex.identityvideo.activity.networktest;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TestResultView extends MvpView {
    void setNetworkCheckPromptVisibility(boolean visibility);

    void setContinueButtonVisibility(boolean visibility);

    void setMainTextId(int resId);

    void repeatTest();

    void startVideoCall();
}
