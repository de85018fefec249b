/*
 * Declares Retrofit calls that create an order, post OCR results to it and fetch it by two paths;
 * each returns an unexecuted Call that the caller must execute or enqueue.
 */
package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.CreateOrderRequestDTO
import de.dallavex.network.api.mobile.models.CreateOrderResponseDTO
import de.dallavex.network.api.mobile.models.OcrResultRequestDTO
import de.dallavex.network.api.mobile.models.OrderResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

private const val customApiPath = "/api/2.10"

interface MobileOrderApi: BaseApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the relative paths below.
     */
    @PUT("${customApiPath}/putOrder")
    fun createOrder(
        @Header("Authorization") authorization: String = "Basic <BASIC_AUTH_CREDENTIALS>",
        @Body createOrderRequestDto: CreateOrderRequestDTO = CreateOrderRequestDTO()
    ): Call<CreateOrderResponseDTO>

    @POST("Order/{ORDERID}")
    fun sendPhotos(
        @Path("ORDERID") orderId: String,
        @Body requestDto: OcrResultRequestDTO
    ): Call<Void>

    /**
     * A null ocr leaves the OCR query parameter out of the URL.
     */
    @GET("Order/{ORDERID}")
    fun getOrder(
        @Path("ORDERID") orderId: String,
        @Query("OCR") ocr: Int? = null
    ): Call<OrderResponseDTO>

    @GET("getOrder/{ORDERID}")
    fun getOrderWithData(
        @Path("ORDERID") orderId: String,
        @Query("OCR") ocr: Int? = null
    ): Call<OrderResponseDTO>
}
