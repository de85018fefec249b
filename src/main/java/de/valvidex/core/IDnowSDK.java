package de.valvidex.core;

import android.content.Context;

/**
 * The auto-ident entry point: initialize once with a config, then startIdent with the
 * identification token. The listener gets exactly one result per identification.
 */
public class IDnowSDK {

    public interface IDnowResultListener {
        void onIdentResult(IDnowResult result);
    }

    private static IDnowSDK instance;

    public static synchronized IDnowSDK getInstance() {
        if (instance == null) {
            instance = new IDnowSDK();
        }
        return instance;
    }

    public void initialize(Context context, IDnowConfig config) {
        IDnowOrchestrator.getInstance().initialize(context, config);
    }

    public void startIdent(String token, IDnowResultListener listener) {
        IDnowOrchestrator.getInstance().startIdent(token, listener);
    }
}
