package de.dallavex.identityvideo.network;

import de.dallavex.identityvideo.network.requests.ChangeProcedureRequest;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.ChangeProcedureResponse;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Mobile API calls of the video part, relative to UrlConfig.Mobile's base URL. */
public interface IIdentityApi {

    @POST("Translate")
    Call<TranslateCredentialsResponse> getUserCredentials(@Body TranslateCredentialsRequest request);

    @POST("Translate")
    Call<TranslateCredentialsResponse> getUserCredentials(@Body TranslateCredentialsRequest request,
                                                          @Header("Accept-Language") String language);

    @POST("changeProcedure/{ORDERID}")
    Call<ChangeProcedureResponse> changeProcedure(@Path("ORDERID") String orderId, @Body ChangeProcedureRequest request);
}
