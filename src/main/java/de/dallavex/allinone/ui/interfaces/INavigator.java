/*
 * Contract for switching between the flow's screens, including login, failure, OCR, verification,
 * video identification, wait, rating and order-loading screens. It also keeps screen change
 * listeners, which are added through addScreenChangeListeners and removed through removeListener.
 * The failure fragments call into it from their retry buttons.
 */
package de.dallavex.allinone.ui.interfaces;

import android.app.AlertDialog;

import de.dallavex.allinone.models.MobileData;
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse;

public interface INavigator {

    void openLogin();

    void openLoginAfterError(int id);

    void openHasDocumentsConfirm();

    void openFailureRestart();

    void openFailureID();

    void openSuccess();

    void openNetworkError(String timeStamp);

    void openNetworkErrorFromGetOrderData(String timeStamp);

    void openOcrRecognizing(String filepath, boolean isBack, int fromGallery);

    void openMicroblinkFlow();

    void openRecognizingFlow();

    void openMobileNumberVerification(String number, String securityToken);

    void openIdNowFallBack();

    void openIdNow(String securityToken, GetOrderResponse mGetOrderResponse);

    void openEidVerification(String securityToken, MobileData mData);

    void openIdOverview(ScanningDocumentResult documentResult, String filePath);

    void openEidFallBack();

    void openNetworkResult(String securityToken);

    void openRestoredPhoto(ScanningDocumentResult scanningDocumentResult, String path);

    void openStartVideoSdk(String orderId);

    void openDocumentSelection();

    AlertDialog showLoadingDialog();

    void openTechnicalError();

    void openWaitId();

    /**
     * FailureNetworkFragment passes its stored long code here as the token when Retry is pressed.
     */
    void openWaitConnectionTest(String securityToken);

    void openRating();

    void openWaitSendingFragment();

    void openWaitVideoIdFragment();

    void openUploadingPhotosError();

    /**
     * Failure2Fragment passes its stored order id here when Retry is pressed on a LOAD_ORDER
     * screen.
     */
    void openLoadOrderData(String sercurityToken);

    /**
     * Removes a listener that was registered through addScreenChangeListeners.
     */
    void removeListener(IScreenChangeListener screenChangeListener);

    void addScreenChangeListeners(IScreenChangeListener screenChangeListener);

    void openSplashScreen();
}
