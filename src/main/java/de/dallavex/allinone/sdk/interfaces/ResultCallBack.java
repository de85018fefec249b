package de.dallavex.allinone.sdk.interfaces;

import de.dallavex.allinone.sdk.models.ResultModel;

/**
 * Receives the outcome of a completed flow as one ResultModel.
 */
public interface ResultCallBack {
    /**
     * @param result
     * ResultModel object with the result of the flow
     */
    void onResult(ResultModel result);
}
