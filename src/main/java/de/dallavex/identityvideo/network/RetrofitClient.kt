/*
 * Lazily builds one shared Retrofit instance for the mobile endpoint, with Gson conversion and an
 * OkHttp client whose interceptor rewrites each outgoing request. Callers go through
 * getRetrofitObjectForMobile, which uses double-checked locking on the class object and the
 * volatile field, so concurrent first calls build only one instance.
 */
package de.dallavex.identityvideo.network

import de.dallavex.identityvideo.activity.StartActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object {
        /**
         * Volatile makes the instance written by the building thread visible to threads that read
         * it outside the lock.
         */
        @Volatile private var retrofit: Retrofit? = null

        fun getRetrofitObjectForMobile(): Retrofit? {
            if (retrofit == null) {
                synchronized(RetrofitClient::class.java) {
                    // Second check inside the lock: a thread that waited while another thread
                    // built the instance returns that one instead of building a second.
                    if (retrofit != null) return retrofit
                    // Every request is sent with the app's own User-Agent header
                    val client: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
                        val original: Request = chain.request()

                        // StartActivity.headerValue is read inside the lambda, so each request
                        // gets the value current at send time, not at build time.
                        val requestBuilder: Request.Builder = original.newBuilder()
                            .header("User-Agent", StartActivity.headerValue)

                        // The original method and body are set again on the rebuilt request.
                        val method: String = original.method
                        val body: RequestBody? = original.body
                        requestBuilder.method(method, body)

                        val request: Request = requestBuilder.build()
                        chain.proceed(request)
                    }.build()

                    retrofit = Retrofit.Builder()
                        .baseUrl(UrlConfig.Mobile.endpointUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()
                }
            }
            return retrofit
        }


    }
}
