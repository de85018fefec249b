package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.CheckStatusRequestDTO
import de.dallavex.network.api.mobile.models.CheckStatusResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Posts to checkStatus with orderId filled into the path and requestDto serialized as the body.
 */
interface MobileCheckStatusApi : BaseApi {
    /**
     * Mobile: Update the status of an order
     * @param orderId the created order
     * @param requestDto the status to send
     * @return result of the request
     */
    @POST("checkStatus/{ORDERID}")
    fun doCheckStatus(@Path("ORDERID") orderId: String, @Body requestDto: CheckStatusRequestDTO): Call<CheckStatusResponseDTO>? = null
}
