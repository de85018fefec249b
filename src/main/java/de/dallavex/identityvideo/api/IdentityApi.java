/*
 * Retrofit interface for the backend: a GET that returns registration URLs per environment, and a
 * POST that sends a long code for translation.
 */
package de.dallavex.identityvideo.api;

import de.dallavex.network.api.mobile.models.TranslateResponseDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IdentityApi {
	@GET("api/carrier-api.json")
	Call<RegistrationUrlResponse> getRegistationUrl();

	@POST("api/mobClient_ocr/Translate")
	Call<TranslateResponseDTO> translate(@Body TranslateRequest translateRequest);
}
