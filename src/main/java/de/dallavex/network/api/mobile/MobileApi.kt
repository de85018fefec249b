/*
 * Builds one Retrofit client per instance from a base URL plus a path, with header logging,
 * 60-second timeouts and a shared User-Agent header, and uses it to create orders asynchronously.
 * The companion's headerValue is read on every request, so it must be set before the first call.
 * createAndGetOrder wraps each request in EspressoIdlingResource increments and decrements so UI
 * tests wait for it.
 */
package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.CreateOrderResponseDTO
import de.dallavex.network.api.utils.EspressoIdlingResource
import de.dallavex.network.api.utils.enqueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Port used by BaseApi.startServer for the local Ktor server.
 */
const val portForLocalServer = 8080

/**
 * Api used by the app during regular operation
 */
class MobileApi(
    apiBaseUrl: String,
    apiPath: String,
) : BaseApi {

    /**
     * value of the User-Agent header, it will be added to every request
     */
    companion object {
        /**
         * Shared by all instances; reading it before assignment throws
         * UninitializedPropertyAccessException inside the interceptor, failing the request.
         */
        lateinit var headerValue: String
    }

    /**
     * Initialized before the init block runs, so the builder below can use it; Retrofit rejects a
     * base URL not ending in "/".
     */
    private val baseAndApiUrl = apiBaseUrl + apiPath

    override val retrofit: Retrofit

    init {
        if (apiBaseUrl.isNotBlank()) {
            // enable logging for apis
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // HEADERS logs request and response lines and headers, never bodies.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            // Keeps the Authorization value out of logs.
            httpLoggingInterceptor.redactHeader("Authorization")

            // create retrofit object
            retrofit = Retrofit.Builder()
                .baseUrl(baseAndApiUrl)
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(httpLoggingInterceptor)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor { chain ->
                            val original = chain.request()
                            // header() replaces any User-Agent already set; because the logging
                            // interceptor is added first, logged requests do not show this value.
                            val request = original.newBuilder()
                                .header("User-Agent", headerValue)
                                .method(original.method, original.body)
                                .build()
                            chain.proceed(request)
                        }
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } else {
            // A blank base URL, including only whitespace, stops construction, so retrofit is
            // never left unassigned.
            throw IllegalArgumentException("Please provide an api base url or use the default")
        }
    }

    fun getBaseAndApiUrl(): String = baseAndApiUrl

    fun createAndGetOrder(
        successCallBack: ((Response<CreateOrderResponseDTO>, CreateOrderResponseDTO) -> Unit)?,
        errorCallBack: ((Call<CreateOrderResponseDTO>?, Throwable) -> Unit)?
    ): Call<CreateOrderResponseDTO>? {
        // Incremented before the call is created so tests see the app as busy until a callback
        // finishes.
        EspressoIdlingResource.increment()
        val service = retrofit.create(MobileOrderApi::class.java)
        val call = service.createOrder()
        call?.enqueue(
            { response ->
                successCallBack?.invoke(response, response.body() ?: CreateOrderResponseDTO())
                // A missing body is replaced by a default CreateOrderResponseDTO, and the counter
                // drops only after the callback has run.
                EspressoIdlingResource.decrement()
            },
            { failedCall, error ->
                errorCallBack?.invoke(failedCall, error)
                // Failure path balances the earlier increment just like success does.
                EspressoIdlingResource.decrement()
            }
        )
        // Returned so the caller can cancel the call or inspect it.
        return call
    }
}
