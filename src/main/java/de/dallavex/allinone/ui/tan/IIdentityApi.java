/*
 * Retrofit interface for the TAN service, where each call is a JSON POST with the order id in the
 * path. sendTan sends no body, while checkTan and updateMobile send a Gson-serialised request
 * object.
 */
package de.dallavex.allinone.ui.tan;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IIdentityApi {

    @Headers({"Content-Type: application/json"})
    @POST("sendTan/{orderId}")
    Call<ResponseBody> sendTan(@Path("orderId") String orderId);

    @Headers({"Content-Type: application/json"})
    @POST("checkTan/{orderId}")
    Call<ResponseBody> checkTan(@Path("orderId") String orderId,
                     @Body CheckTanRequest body);

    @Headers({"Content-Type: application/json"})
    @POST("updateMobile/{orderId}")
    Call<ResponseBody> updateMobile(@Path("orderId") String orderId,
                     @Body UpdateMobileRequest body);
}
