/*
 * Sends a credentials-translation request through the shared Retrofit client, passing the optional
 * acceptLanguage value along with the request model. Completion comes back asynchronously through
 * the Retrofit callback methods on this object. Only a 200 status counts as success; every other
 * outcome ends in errorCallback.
 */
package de.dallavex.identityvideo.usecases

import android.util.Log
import de.dallavex.identityvideo.network.IIdentityApi
import de.dallavex.identityvideo.network.RetrofitClient
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SendTranslateCredentialsUseCase(private val acceptLanguage: String?,
                                      override val successCallback: ((Any?) -> Unit)?,
                                      override val errorCallback: ((Any?) -> Unit)?) : UseCase<TranslateCredentialsRequest, TranslateCredentialsResponse>, Callback<TranslateCredentialsResponse> {

    companion object {
        const val TAG = "SendTranslateCredential"
    }

    /**
     * With a null Retrofit object no call is made and no callback is ever invoked.
     */
    override fun execute(requestModel: TranslateCredentialsRequest) {
        val retrofitObject:Retrofit? = RetrofitClient.getRetrofitObjectForMobile()

        val api = retrofitObject?.create(IIdentityApi::class.java)
        val call: Call<TranslateCredentialsResponse>? = api?.getUserCredentials(requestModel, acceptLanguage)
        call?.enqueue(this)
    }

    override fun onFailure(call: Call<TranslateCredentialsResponse>, error: Throwable) {
        Log.d(TAG, "Failed")
        // Passes the Throwable, unlike the null that onResponse sends for HTTP errors.
        this.errorCallback?.invoke(error)
    }

    override fun onResponse(call: Call<TranslateCredentialsResponse>, response: Response<TranslateCredentialsResponse>) {
        // Any other code, including other 2xx codes such as 201 or 204, goes to errorCallback with
        // null.
        if (response.code() == 200) {
            successCallback?.invoke(response.body())
            Log.d(TAG, "Successful")
        } else {
            this.errorCallback?.invoke(null)
            Log.d(TAG, "Failed")
        }
    }
}
