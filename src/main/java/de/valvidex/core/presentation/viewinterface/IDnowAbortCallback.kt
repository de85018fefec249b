/*
 * Callback contract that implementers use to abort an ident, passing a string reason code.
 */
package de.valvidex.core.presentation.viewinterface

interface IDnowAbortCallback {
    fun abortIdent(reasonCode: String)
}
