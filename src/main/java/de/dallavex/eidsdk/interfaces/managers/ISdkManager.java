package de.dallavex.eidsdk.interfaces.managers;

import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.interfaces.callbacks.OnSentCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.OnSdkStoppedCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;

import io.reactivex.Flowable;

/**
 * The SDK's session state (the params of the current start) and its stop signal.
 */
public interface ISdkManager {
    void closeAllActivities();
    String getAdditionalAccessRightMsg();
    String getCan();
    ProcedureType getEidMode();
    String getMobile();
    String getOrderId();
    String getPurpose();
    boolean getShowBMIPinInfo();
    boolean getShowCanSreen();
    boolean getShowTipp();
    boolean isHideBtnEmailRequest();
    boolean isVerifyMobileNumber();
    void sendInfoPerEmail(OnSentCallback callback, boolean sendAttachment);
    void setAdditionalAccessRightMsg(String additionalAccessRightMsg);
    void setCan(String can);
    void setEidMode(ProcedureType eidMode);
    void setHasEmail(boolean hasEmail);
    void setHideBtnEmailRequest(boolean hideBtnEmailRequest);
    void setMobile(String mobile);
    void setOrderId(String orderId);
    void setPurpose(String purpose);
    void setSdkStoppedCallback(OnSdkStoppedCallback callback);
    void setShowBMIPinInfo(boolean showBMIPinInfo);
    void setShowCanSreen(boolean showCanSreen);
    void setShowTipp(boolean showTipp);
    void setVerifyMobileNumber(boolean verifyMobileNumberEid);
    void stopSdk(StoppedReason reason);
    Flowable<StoppedReason> subscribeForFinishSdk();
}
