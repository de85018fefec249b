package de.dallavex.allinone.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * The flow result comes either through onActivityResult with a request code, read with
 * getDataFromIntent, or directly through a ResultCallBack.
 */
public interface IFlowManager {

    /**
     * Start the SDK main flow
     *
     * @param activity
     * @param requestCode the requestCode will be used in the onActivityResult
     */
    void startMainFlow(Activity activity, int requestCode);

    /**
     * Start the SDK main flow
     *
     * @param activity
     * @param callBack  used when completing the flow
     */
    void startMainFlow(Activity activity, ResultCallBack callBack);


    /**
     * Reads the result of the main flow from the returned intent
     * @param intent
     * @param callBack  used when completing the flow
     */
    void getDataFromIntent(Intent intent, ResultCallBack callBack);
}
