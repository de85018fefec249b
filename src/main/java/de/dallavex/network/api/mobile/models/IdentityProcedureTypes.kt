/*
 * Lists three identity procedures, each carrying a lowercase string that toString returns instead
 * of the constant name.
 */
package de.dallavex.network.api.mobile.models

enum class IdentityProcedureTypes(private val procedureType: String) {
    AUTOID("autoid"),
    EID("eid"),
    VIDEO("video")
    ;

    override fun toString(): String {
        return procedureType
    }
}
