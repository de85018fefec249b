package de.dallavex.allinone.sdk.managers;

import android.app.Activity;
import android.content.Intent;

import de.dallavex.allinone.sdk.interfaces.IFlowManager;
import de.dallavex.allinone.sdk.interfaces.ResultCallBack;
import de.dallavex.allinone.ui.AllInOneFragmentHolderActivity;
import de.dallavex.allinone.ui.StarterActivity;

public class FlowManager implements IFlowManager {

    /**
     * Set only by the callback overload of startMainFlow. The mode overload leaves it as it is, so
     * getResultCallback can return a callback from an earlier run, or null if none was given.
     */
    private ResultCallBack resultCallBack;


    /**
     * Start main flow of the AllInOneSDK, always to the Starter-Screen
     */
    @Override
    public void startMainFlow(Activity activity, ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        activity.startActivity(new Intent(activity, StarterActivity.class));
    }

    /**
     * Start main flow of the AllInOneSDK, begin with given mode
     */
    @Override
    public void startMainFlow(Activity activity, int fragmentMode) {
        // This overload never changes the stored callback.
        AllInOneFragmentHolderActivity.start(activity, fragmentMode);
    }

    /**
     * Use the given Intent to deliver the data to the given callback.
     */
    @Override
    public void getDataFromIntent(Intent intent, ResultCallBack resultCallBack) {
        AllInOneFragmentHolderActivity.getDataFromIntent(intent, resultCallBack);
    }

    // getter
    public ResultCallBack getResultCallback() {
        return resultCallBack;
    }
}
