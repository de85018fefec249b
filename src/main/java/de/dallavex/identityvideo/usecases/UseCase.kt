/*
 * Contract for the use cases: execute starts work for a request of type T, and results come back
 * through optional Any? callbacks.
 */
package de.dallavex.identityvideo.usecases

interface UseCase<T:Any?, out R:Any> {

    fun execute(requestModel:T)

    val successCallback: ((Any?) -> Unit)?
    val errorCallback: ((Any?) -> Unit)?
}
