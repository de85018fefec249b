package de.dallavex.allinone.sdk.interfaces;

/**
 * Top-level access to the flow and parameter managers of the SDK.
 */
public interface IAllInOneSdk {

    /**
     * @return IFlowManager instance
     */
    IFlowManager getFlowManager();

    /**
     * @return IParameterManager instance
     */
    IParameterManager getParameterManager();

}
