/*
 * Declares one Retrofit POST that sends a translate request body to the Translate path and returns
 * an unexecuted Call for the parsed response.
 */
package de.dallavex.network.api.mobile

import de.dallavex.network.api.BaseApi
import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.models.TranslateResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MobileTranslateApi : BaseApi {
    @POST("Translate")
    fun getTranslate(
        @Body requestDTO: TranslateRequestDTO
    ): Call<TranslateResponseDTO>
}
