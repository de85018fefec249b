/*
 * Declares activity-level navigation calls for scanning, OCR, manual photos, eID and mobile number
 * verification, and ending the flow, and also exposes the navigation logic and a loading dialog.
 */
package de.dallavex.allinone.ui.interfaces;

import android.app.AlertDialog;

import de.dallavex.allinone.models.MobileData;
import de.dallavex.allinone.navigation.INavigationLogic;

public interface IActivityNavigator {
    void openMicroblinkFlow();

    /**
     * Here fromGallery is an int, while IRecognizingPresenter.onOcrResult takes it as a boolean.
     */
    void openOcrRecognizer(String path, boolean isBack, int fromGallery);

    void openManualPhotos(int requestCode);

    void openEidVerification(String securityToken, MobileData mData);

    void openMobileNumberVerification(String timeStamp, String securityToken);

    void openIDnowCancelled();

    void finishIdNow();

    void openRecognizing();

    void openEidFallBack();

    INavigationLogic getNavigationLogic();

    AlertDialog showLoadingDialog();
}
