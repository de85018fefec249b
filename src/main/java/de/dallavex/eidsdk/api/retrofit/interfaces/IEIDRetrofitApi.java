/*
 * Declares the HTTP calls against the service base URL for Retrofit to implement. Methods
 * returning Single or Completable are adapted through the RxJava2 call adapter registered in
 * RetrofitProvider, while Call methods are run by the caller with execute or enqueue. Request
 * bodies are written to JSON by Gson.
 */
package de.dallavex.eidsdk.api.retrofit.interfaces;

import de.dallavex.eidsdk.api.retrofit.requests.CheckTanRequest;
import de.dallavex.eidsdk.api.retrofit.requests.OrderIdWithCredsRequest;
import de.dallavex.eidsdk.api.retrofit.requests.SendEidInfoPerEmailRequest;
import de.dallavex.eidsdk.api.retrofit.requests.UpdateMobileRequest;
import de.dallavex.eidsdk.api.retrofit.responses.OrderIdWithCredsResponse;
import de.dallavex.eidsdk.api.retrofit.responses.TcTokenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

////////////////////////  JAVADOC  ///////////////////////
/**
 * Interface defines all endpoints for retrofit requests.
 */

public interface IEIDRetrofitApi {

	/**
	 * orderId fills the path segment; a null procedureType makes Retrofit leave the ProcedureType
	 * query out.
	 */
	@GET("getEidUrl/{orderId}")
	Single<TcTokenResponse> loadTcTokenUrl(@Path("orderId") String orderId,
										   @Query("ProcedureType") String procedureType);

	@Headers("Content-Type: application/json")
	@POST("sendTan/{orderId}")
	Call<ResponseBody> sendTan(@Path("orderId") String orderId);

	@Headers("Content-Type: application/json")
	@POST("updateMobile/{orderId}")
	Call<ResponseBody> updateMobile(@Path("orderId") String orderId,
						 @Body UpdateMobileRequest updateMobile);

	/**
	 * idToken goes into the Authorization header exactly as given; no scheme prefix is added here.
	 */
	@POST("sendMail/{orderId}")
	Single<String> sendEidInfoPerMail(@Header("Authorization") String idToken,
									  @Path("orderId") String orderId,
									  @Body SendEidInfoPerEmailRequest sendeIdInfoPerEmailRequest);

	@POST("getOrderIdFromIdvosData")
	Single<OrderIdWithCredsResponse> loadOrderIdWithCreds(@Body OrderIdWithCredsRequest credentials);


	@Headers("Content-Type: application/json")
	@POST("checkTan/{orderId}")
	Call<ResponseBody> checkTan(@Path("orderId") String orderId,
					 @Body CheckTanRequest tan);

	/**
	 * The full URL is passed at call time and resolved against the base URL if relative; the
	 * Completable completes on a successful response and ignores its body.
	 */
	@GET
	Completable sendIdentificationResult(@Url String url);

}
