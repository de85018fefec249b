/*
 * Single-method callback that is handed a Throwable when an operation fails.
 */
package de.dallavex.allinone.dependency.interfaces.network.callbacks

interface IErrorCallback {
    fun onError(code: Throwable)
}
