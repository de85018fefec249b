package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.DocumentSelectionResponseDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A GET with no body. The only input is orderId, which is filled into the path.
 */
interface MobileDocumentApi : BaseApi {
    /**
     * Mobile: Api to retrieve all documents that can be read by the app
     * @param orderId the created order
     * @return result of the request
     */
    @GET("getDocumentList/{ORDERID}")
    fun getDocumentList(@Path("ORDERID") orderId: String?): Call<DocumentSelectionResponseDTO>? = null
}
