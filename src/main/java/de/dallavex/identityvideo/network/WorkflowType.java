package de.dallavex.identityvideo.network;

/** The order's workflow, as the mobile API names it in OrderData.workflow. */
public enum WorkflowType {
    OCREID,
    VIDEO,
    EIDONLY
}
