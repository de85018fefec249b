/*
 * Singleton entry point that holds the application context and the caller's IdentityEidParams,
 * copies those params into the SdkManager singleton and launches the eID screens. initialize must
 * run first: it builds the instance and initializes ApiManager with the base URL from resources.
 * setIdentityEidParams must be called before either startSdk overload, since both dereference the
 * params. The credential-based startSdk fetches the order id and email flag from the backend on an
 * io thread, writes the order id into the params and hands over to the boolean overload on the
 * main thread. hasOrderEmail, sendInfoPerEmail and stopSdk work on the same SdkManager state.
 */
package de.dallavex.eidsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.api.retrofit.responses.OrderIdWithCredsResponse;
import de.dallavex.eidsdk.interfaces.IEidSdk;
import de.dallavex.eidsdk.interfaces.callbacks.OnEmailCallback;
import de.dallavex.eidsdk.interfaces.callbacks.OnSentCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.OnSdkStoppedCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.interfaces.exceptions.UninitializedSdkException;
import de.dallavex.eidsdk.interfaces.managers.ISdkManager;
import de.dallavex.eidsdk.interfaces.managers.IViewsManager;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.managers.ViewsManager;
import de.dallavex.eidsdk.ui.EidHandlerActivity;
import de.dallavex.eidsdk.ui.NavigationActivity;
import de.dallavex.eidsdk.utils.NfcCapabilityResult;
import de.dallavex.eidsdk.utils.NfcExtendedHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EidSdk implements IEidSdk {

    /**
     * Static instance, replaced on each initialize call; getInstance returns it as is, so it is
     * null before initialize.
     */
    private static IEidSdk eidSdk;

    /**
     * Application context from initialize, used to read the base URL resource, to check NFC and to
     * build the PIN-mode intent.
     */
    private Context appContext;
    /**
     * Null until setIdentityEidParams runs; both startSdk overloads read it without a check and
     * would throw NullPointerException.
     */
    private IdentityEidParams identityEidParams;

    /**
     * Every param is copied into SdkManager before any activity starts, so the screens read their
     * settings from there. PIN mode opens NavigationActivity with a first screen picked from NFC
     * support. CAN, including a null mode already turned into CAN above, opens EidHandlerActivity.
     */
    @Override
    public void startSdk(Context context, boolean hasEmail, OnSdkStoppedCallback callback) {
        ISdkManager sdkManager = SdkManager.getInstance();
        sdkManager.setOrderId(identityEidParams.orderId);
        sdkManager.setHasEmail(hasEmail);
        sdkManager.setVerifyMobileNumber(identityEidParams.verifyMobileNumber);
        sdkManager.setMobile(identityEidParams.mobileNumber);
        sdkManager.setPurpose(identityEidParams.purpose);
        sdkManager.setAdditionalAccessRightMsg(identityEidParams.additionalAccessRightMsg);
        sdkManager.setSdkStoppedCallback(callback);
        sdkManager.setCan(identityEidParams.can);
        // default to CAN mode and store it back in the params
        if (identityEidParams.eidMode == null) {
            identityEidParams.eidMode = ProcedureType.CAN;
        }
        sdkManager.setEidMode(identityEidParams.eidMode);
        sdkManager.setHideBtnEmailRequest(identityEidParams.hideBtnEmailRequest);
        sdkManager.setShowBMIPinInfo(identityEidParams.showBMIPinInfo);
        sdkManager.setShowCanSreen(identityEidParams.showCanSreen);
        sdkManager.setShowTipp(identityEidParams.showTipp);

        if (identityEidParams.eidMode == ProcedureType.PIN) {
            context.startActivity(
                    NavigationActivity.getNewIntent(appContext, getFirstScreenForSdk())
            );
        } else {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context such as the
            // application context.
            context.startActivity(new Intent(context, EidHandlerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void startSdk(Context context, String customerKey, String requestKey, OnSdkStoppedCallback callback) {
        // Looks up the order id and hasEmail on the backend first, then continues on the main
        // thread with that order. On failure the flow does not start and the callback is told to
        // continue without eID.
        ApiManager.getInstance().getEIDApi().loadOrderIdWithCreds(customerKey, requestKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // The fetched order id overwrites any order id set through the
                            // builder, then the normal start runs with the fetched email flag.
                            identityEidParams.orderId = response.getOrderId();
                            startSdk(context, response.isHasEmail(), callback);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            // The callback receives CONTINUE_WITHOUT_EID directly, because on
                            // failure it is never stored in SdkManager.
                            callback.sdkStopped(StoppedReason.CONTINUE_WITHOUT_EID);
                        }
                );
    }

    /**
     * initManagers runs in the constructor so ApiManager exists before any API call is made.
     */
    private EidSdk(Context appContext) {
        this.appContext = appContext;
        initManagers();
    }

    // screen id passed to NavigationActivity, chosen by the NFC extended length support
    private int getFirstScreenForSdk() {
        // QUERY_NOT_ALLOWED is handled like SUPPORTED and gives screen 1; every other result falls
        // to default and gives 2.
        NfcCapabilityResult res = NfcExtendedHelper.checkExtendedLength(appContext);
        switch (res) {
            case QUERY_NOT_ALLOWED:
            case SUPPORTED:
                return 1;
            default:
                return 2;
        }
    }

    public static IEidSdk getInstance() {
        return eidSdk;
    }

    private void initManagers() {
        // Each call builds a new ApiManager and replaces the previous one.
        ApiManager.initialize(appContext, appContext.getString(R.string.itm_eid_base_url));
    }

    /**
     * Calling this again creates a fresh instance, so params set on the old one are lost and must
     * be set again.
     */
    public static void initialize(Context context) {
        eidSdk = new EidSdk(context.getApplicationContext());
    }

    private static void throwIfNotInitialized() {
        if (eidSdk == null) {
            throw new UninitializedSdkException();
        }
    }

    @Override
    public IViewsManager getViewsManager() {
        return ViewsManager.getInstance();
    }

    @Override
    @SuppressLint("CheckResult")
    public void hasOrderEmail(String customerKey, String requestKey, OnEmailCallback callback) {
        // Uses the same lookup as the credential startSdk, mapped to the email flag. The callback
        // runs before SdkManager is updated, so code in the callback that reads SdkManager still
        // sees the old value. On failure the callback gets false and SdkManager is left unchanged.
        ApiManager.getInstance().getEIDApi().loadOrderIdWithCreds(customerKey, requestKey)
                .map(OrderIdWithCredsResponse::isHasEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasEmail -> {
                    callback.onEmailRecieved(hasEmail);
                    SdkManager.getInstance().setHasEmail(hasEmail);
                }, throwable -> {
                    throwable.printStackTrace();
                    callback.onEmailRecieved(false);
                });
    }

    @Override
    public void sendInfoPerEmail(OnSentCallback callback, boolean triggeredByUser) {
        SdkManager.getInstance().sendInfoPerEmail(callback, triggeredByUser);
    }

    @Override
    public void setIdentityEidParams(IdentityEidParams identityEidParams) {
        this.identityEidParams = identityEidParams;
    }

    @Override
    public void stopSdk() {
        // Stops with CANCELED_BY_SDK_CUSTOMER as the reason passed to SdkManager.
        SdkManager.getInstance().stopSdk(StoppedReason.CANCELED_BY_SDK_CUSTOMER);
    }
}
