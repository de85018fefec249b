/*
 * Sends a change-procedure request for one order id through the shared Retrofit client and reports
 * the outcome through two optional callbacks. execute enqueues the call with this object as its
 * Retrofit callback, so onResponse or onFailure runs later and asynchronously. Transport failures
 * hand the Throwable to errorCallback, while HTTP responses are split by status code.
 */
package de.dallavex.identityvideo.usecases

import android.util.Log
import de.dallavex.identityvideo.network.IIdentityApi
import de.dallavex.identityvideo.network.RetrofitClient
import de.dallavex.identityvideo.network.requests.ChangeProcedureRequest
import de.dallavex.identityvideo.network.responses.ChangeProcedureResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SendChangeProcedureUseCase(private val orderId: String,
                                 override val successCallback: ((Any?) -> Unit)?,
                                 override val errorCallback: ((Any?) -> Unit)?) : UseCase<ChangeProcedureRequest, ChangeProcedureResponse>, Callback<ChangeProcedureResponse> {

    companion object {
        const val TAG = "SendChangeProcedure"
    }

    /**
     * If the Retrofit object is null, the safe-call chain means nothing is sent and neither
     * callback ever fires.
     */
    override fun execute(requestModel: ChangeProcedureRequest) {
        val retrofitObject:Retrofit? = RetrofitClient.getRetrofitObjectForMobile()

        val api = retrofitObject?.create(IIdentityApi::class.java)
        val call: Call<ChangeProcedureResponse>? = api?.changeProcedure(orderId, requestModel)
        call?.enqueue(this)
    }

    override fun onFailure(call: Call<ChangeProcedureResponse>, error: Throwable) {
        Log.d(TAG, "Failed")
        // errorCallback gets the Throwable here but null from onResponse, so a caller can tell a
        // transport failure from an HTTP error by checking for null.
        this.errorCallback?.invoke(error)
    }

    override fun onResponse(call: Call<ChangeProcedureResponse>, response: Response<ChangeProcedureResponse>) {
        // Only 200 reaches successCallback; 404, 420 and every other code reach errorCallback with null.
        when (response.code()) {
            200 -> {
                // The parsed body arrives typed as Any?, so the caller must cast it back to
                // ChangeProcedureResponse.
                successCallback?.invoke(response.body())
                Log.d(TAG, "Successful")
            }
            404 -> Log.d(TAG, "No orderId found")
            420 -> Log.d(TAG, "Change not allowed")
        }
        if (response.code() != 200) errorCallback?.invoke(null)
    }
}
