/*
 * Builds a new Retrofit client with Gson conversion against a fixed base URL on every call, and
 * returns its IdentityApi implementation.
 */
package de.dallavex.identityvideo.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdentityApiProvider {
	private final String BASE_URL = "https://www.videoident.example/";

	public IdentityApi getIdentityApi() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(BASE_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		return retrofit.create(IdentityApi.class);
	}
}
