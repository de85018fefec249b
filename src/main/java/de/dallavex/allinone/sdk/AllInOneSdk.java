/*
 * Holds the SDK's single entry point. initSdk validates the key, builds a fresh instance with new
 * flow and parameter managers, and then initialises MainDependency with the context. getSdk
 * returns null until initSdk has run, and each later initSdk call replaces the instance and its
 * managers.
 */
package de.dallavex.allinone.sdk;

import android.content.Context;

import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.sdk.interfaces.IAllInOneSdk;
import de.dallavex.allinone.sdk.interfaces.IFlowManager;
import de.dallavex.allinone.sdk.interfaces.IParameterManager;
import de.dallavex.allinone.sdk.managers.FlowManager;
import de.dallavex.allinone.sdk.managers.ParameterManager;

public class AllInOneSdk implements IAllInOneSdk {
    private String mbOcrLicensee;
    private String mbOcrKey;
    private static IAllInOneSdk allInOneSdk;

    private FlowManager flowManager;
    private ParameterManager parameterManager;

    private AllInOneSdk(String mbOcrLicensee, String mbOcrKey) {
        // An empty key is rejected like a null one with IllegalArgumentException, before initSdk
        // reaches MainDependency.init; the licensee is stored without any check.
        if (mbOcrKey == null || mbOcrKey.isEmpty())
            throw new IllegalArgumentException("mbOcrKey must not be null");
        this.mbOcrLicensee = mbOcrLicensee;
        this.mbOcrKey = mbOcrKey;
        initManagers();
    }

    public static IAllInOneSdk getSdk() {
        return allInOneSdk;
    }

    private void initManagers() {
        flowManager = new FlowManager();
        parameterManager = new ParameterManager();
    }

    public static void initSdk(Context context, String mbOcrLicensee, String mbOcrKey) {
        allInOneSdk = new AllInOneSdk(mbOcrLicensee, mbOcrKey);
        MainDependency.init(context);
    }

    @Override
    public IFlowManager getFlowManager() {
        return flowManager;
    }

    public String getMbOcrKey() {
        return mbOcrKey;
    }

    public String getMbOcrLicensee() {
        return mbOcrLicensee;
    }

    @Override
    public IParameterManager getParameterManager() {
        return parameterManager;
    }
}
