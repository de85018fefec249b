package de.dallavex.network.api.utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts Retrofit's Callback to two lambdas. onResponse fires for any HTTP status, so success must
 * check response.isSuccessful itself.
 */
internal fun <T> Call<T>.enqueue(
    success: (Response<T>) -> Unit,
    failure: (Call<T>, Throwable) -> Unit
) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            success(response)
        override fun onFailure(call: Call<T>, e: Throwable) =
            failure(call, e)
    })
}
