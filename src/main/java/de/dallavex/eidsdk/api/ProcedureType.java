/*
 * The two eID procedures, CAN or PIN; EidSdk defaults to CAN.
 */
package de.dallavex.eidsdk.api;

public enum ProcedureType {
    CAN("can"),
    PIN("pin");

    /**
     * The argument is ignored; EIDApi derives the same text from the lowercased name.
     */
    ProcedureType(String procedureType) {

    }
}
