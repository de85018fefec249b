package de.dallavex.allinone.sdk.models;

/**
 * Result status of the flow.
 */
public enum ResultStatus {

    /**
     * The User successful passed through the Flow.
     */
    ALL_OK,

    /**
     * The User cancelled the Flow.
     */
    USER_CANCEL,

    /**
     * An agent cancelled the process.
     */
    AGENT_CANCEL,

    /**
     * The Flow failed.
     */
    FAIL

}
