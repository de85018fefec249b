/*
 * Declares one Retrofit GET that fetches pusher data for an order id, resolved against the base
 * URL.
 */
package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.PusherResponseDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface MobilePusherApi : BaseApi {
@GET("getPusher/{ORDERID}")
    fun getPusher(
        @Path("ORDERID") orderId: String
    ): Call<PusherResponseDTO>
}
