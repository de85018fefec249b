package de.dallavex.eidsdk.interfaces;

import android.content.Context;

import de.dallavex.eidsdk.IdentityEidParams;
import de.dallavex.eidsdk.interfaces.callbacks.OnEmailCallback;
import de.dallavex.eidsdk.interfaces.callbacks.OnSentCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.OnSdkStoppedCallback;
import de.dallavex.eidsdk.interfaces.managers.IViewsManager;

/**
 * What an integrating app calls on the eID SDK (EidSdk.getInstance()).
 */
public interface IEidSdk {

    void startSdk(Context context, boolean hasEmail, OnSdkStoppedCallback callback);

    void startSdk(Context context, String customerKey, String requestKey, OnSdkStoppedCallback callback);

    IViewsManager getViewsManager();

    void hasOrderEmail(String customerKey, String requestKey, OnEmailCallback callback);

    void sendInfoPerEmail(OnSentCallback callback, boolean triggeredByUser);

    void setIdentityEidParams(IdentityEidParams identityEidParams);

    void stopSdk();
}
