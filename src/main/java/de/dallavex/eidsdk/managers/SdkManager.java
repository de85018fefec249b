/*
 * Holds the SDK's flow settings in one process-wide instance: screens write values through the
 * setters and read them back through the getters. Stop requests go out through a PublishProcessor
 * to anyone subscribed via subscribeForFinishSdk. stopSdk also calls the registered
 * OnSdkStoppedCallback, while closeAllActivities only emits. sendInfoPerEmail sends a backend
 * request only after setHasEmail(true); otherwise it reports failure at once.
 */
package de.dallavex.eidsdk.managers;

import android.annotation.SuppressLint;
import android.util.Log;

import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.interfaces.callbacks.OnSentCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.OnSdkStoppedCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.interfaces.managers.ISdkManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

public class SdkManager implements ISdkManager {
    /**
     * Created lazily by getInstance; each getter and setter works on this one instance.
     */
    private static ISdkManager sdkManager;

    private OnSdkStoppedCallback callback;

    private String additionalAccessRightMsg;
    private ProcedureType eidMode;
    private String purpose;
    private boolean showBMIPinInfo;
    private String can;
    private boolean showCanSreen;
    private String mobile;

    private boolean hideBtnEmailRequest;
    private boolean verifyMobileNumberEid;
    /**
     * Boxed so that "never set" stays null, which sendInfoPerEmail treats the same as false.
     */
    private Boolean hasEmail = null;
    private boolean showTipp;
    private String orderId;

    /**
     * A PublishProcessor only delivers reasons emitted after a subscriber has attached, so earlier
     * stop requests are not replayed to late subscribers.
     */
    private PublishProcessor<StoppedReason> publishProcessor = PublishProcessor.create();

    private SdkManager() {

    }


    /**
     * The null check is repeated inside the lock so two threads racing past the first check still
     * create only one instance.
     */
    public static ISdkManager getInstance() {
        if (sdkManager == null)
            synchronized (SdkManager.class) {
                if (sdkManager == null) {
                    sdkManager = new SdkManager();
                }
            }
        return sdkManager;
    }


    @SuppressLint("CheckResult")
    private void sendPerMail(OnSentCallback callback, boolean sendAttachment) {
        // Uses the orderId stored by setOrderId and runs the request on the io scheduler. It
        // reports onSent(true) on success or onSent(false) on error, both on the main thread.
        ApiManager.getInstance().getEIDApi().sendInfoPerEmail(orderId, sendAttachment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(email -> {
                    Log.d("tag777", "response email: " + email);
                    callback.onSent(true);
                }, error -> {
                    callback.onSent(false);
                    error.printStackTrace();
                });
    }

    @Override
    public void closeAllActivities() {
        // Emits CANCELED_BY_USER to stream subscribers only and does not call the
        // OnSdkStoppedCallback, unlike stopSdk.
        publishProcessor.onNext(StoppedReason.CANCELED_BY_USER);
    }

    @Override
    public String getAdditionalAccessRightMsg() {
        return additionalAccessRightMsg;
    }

    @Override
    public String getCan() {
        return can;
    }

    @Override
    public ProcedureType getEidMode() {
        return eidMode;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getPurpose() {
        return purpose;
    }

    @Override
    public boolean getShowBMIPinInfo() {
        return showBMIPinInfo;
    }

    @Override
    public boolean getShowCanSreen() {
        return showCanSreen;
    }

    @Override
    public boolean getShowTipp() {
        return showTipp;
    }

    @Override
    public boolean isHideBtnEmailRequest() {
        return hideBtnEmailRequest;
    }

    @Override
    public boolean isVerifyMobileNumber() {
        return verifyMobileNumberEid;
    }


    @Override
    public void sendInfoPerEmail(OnSentCallback callback, boolean sendAttachment) {
        // Boolean.TRUE.equals also covers null, so a caller that never called setHasEmail gets
        // onSent(false) without any request.
        if (Boolean.TRUE.equals(hasEmail)) {
            sendPerMail(callback, sendAttachment);
        } else {
            callback.onSent(false);
        }
    }

    @Override
    public void setAdditionalAccessRightMsg(String additionalAccessRightMsg) {
        this.additionalAccessRightMsg = additionalAccessRightMsg;
    }

    @Override
    public void setCan(String can) {
        this.can = can;
    }

    @Override
    public void setEidMode(ProcedureType eidMode) {
        this.eidMode = eidMode;
    }

    @Override
    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    @Override
    public void setHideBtnEmailRequest(boolean hideBtnEmailRequest) {
        this.hideBtnEmailRequest = hideBtnEmailRequest;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    @Override
    public void setSdkStoppedCallback(OnSdkStoppedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setShowBMIPinInfo(boolean showBMIPinInfo) {
        this.showBMIPinInfo = showBMIPinInfo;
    }

    @Override
    public void setShowCanSreen(boolean showCanSreen) {
        this.showCanSreen = showCanSreen;
    }

    @Override
    public void setShowTipp(boolean showTipp) {
        this.showTipp = showTipp;
    }

    @Override
    public void setVerifyMobileNumber(boolean verifyMobileNumberEid) {
        this.verifyMobileNumberEid = verifyMobileNumberEid;
    }

    @Override
    public void stopSdk(StoppedReason reason) {
        // Emits first, so subscribers such as EidHandlerActivity receive the reason before the
        // host callback runs. The callback is called directly, so setSdkStoppedCallback must have
        // been called before any stopSdk.
        publishProcessor.onNext(reason);
        callback.sdkStopped(reason);
    }



    @Override
    public Flowable<StoppedReason> subscribeForFinishSdk() {
        // subscribeOn only sets where the subscription happens; subscribers such as
        // EidHandlerActivity switch to the main thread themselves with observeOn.
        return publishProcessor.subscribeOn(Schedulers.io());
    }
}
