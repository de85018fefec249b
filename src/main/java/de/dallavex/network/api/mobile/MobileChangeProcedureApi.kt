/*
 * Declares a POST to changeProcedure/{ORDERID}, placing the order id in the path and sending
 * ChangeProcedureRequestDTO as the body; the Kotlin default implementation returns null.
 */
package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.ChangeProcedureRequestDTO
import de.dallavex.network.api.mobile.models.ChangeProcedureResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MobileChangeProcedureApi : BaseApi {
    /**
     * Mobile: Api to change the procedure of an order
     */
    @POST("changeProcedure/{ORDERID}")
    fun doChangeProcedure(@Path("ORDERID") orderId: String?, @Body request: ChangeProcedureRequestDTO?): Call<ChangeProcedureResponseDTO>? = null
}
