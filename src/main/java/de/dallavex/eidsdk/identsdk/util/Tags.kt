package de.dallavex.eidsdk.identsdk.util

/**
 * Log tags of the identification code.
 */
object Tags {
    const val TAG_IDENT_DEBUG = "IdentDebug"
}
