/*
 * Retrofit interface for the flow's endpoints, resolved against the base URL of the Retrofit
 * instance it is created on. Most calls carry the order id as a path segment. Each method returns
 * a Call that the caller executes either synchronously or asynchronously. Two save methods share
 * one path and differ only in the request body type.
 */
package de.dallavex.allinone.modules.Network;

import de.dallavex.allinone.modules.Network.Models.AcuantFlowSaveDataRequest;
import de.dallavex.allinone.modules.Network.Models.ChangeProcedureRequest;
import de.dallavex.allinone.modules.Network.Models.ChangeProcedureResponse;
import de.dallavex.allinone.modules.Network.Models.CheckStatusRequest;
import de.dallavex.allinone.modules.Network.Models.CheckStatusResponse;
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse;
import de.dallavex.allinone.modules.Network.Models.KeepAliveRequest;
import de.dallavex.allinone.modules.Network.Models.KeepAliveResponse;
import de.dallavex.allinone.modules.Network.Models.SaveDataRequest;
import de.dallavex.allinone.modules.Network.Models.SaveDataResponse;
import de.dallavex.allinone.modules.Network.Models.WriteLogRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AutoService {

    @POST("saveData/{ORDERID}")
    Call<SaveDataResponse> doSaveData(@Path("ORDERID") String orderId,
                                      @Body SaveDataRequest saveDataRequest);
    /**
     * Same endpoint as doSaveData, so the server receives this flow's request fields on the
     * identical path.
     */
    @POST("saveData/{ORDERID}")
    Call<SaveDataResponse> doSaveDataAcuantFlow(@Path("ORDERID") String orderId,
                                      @Body AcuantFlowSaveDataRequest saveDataRequest);

    @POST("checkStatus/{ORDERID}")
    Call<CheckStatusResponse> doCheckStatus(@Path("ORDERID") String orderId, @Body CheckStatusRequest checkStatusRequest);

    /**
     * OCR=1 is fixed in the path, so every order fetch sends this query parameter.
     */
    @GET("getOrder/{ORDERID}?OCR=1")
    Call<GetOrderResponse> doGetOrder(@Path("ORDERID") String orderId);

    @POST("keepalive")
    Call<KeepAliveResponse> doKeepAlive(@Body KeepAliveRequest keepAliveRequest);

    /**
     * ResponseBody hands back the raw body with no model conversion.
     */
    @POST("writelog/{ORDERID}")
    Call<ResponseBody> doWriteLog(@Path("ORDERID") String orderId, @Body WriteLogRequest writeLogRequest);

    /**
     * The message travels as the msg query parameter of a GET, which Retrofit URL-encodes.
     */
    @GET("writeTracking/{ORDERID}")
    Call<ResponseBody> doTracking(@Path("ORDERID") String orderId, @Query("msg") String message);

    @POST("changeProcedure/{ORDERID}")
    Call<ChangeProcedureResponse> doChangeProcedure(@Path("ORDERID") String orderId, @Body ChangeProcedureRequest changeProcedureRequest);

    @GET("getPusher/{ORDERID}")
    Call<GetPusherResponse> doGetPusher(@Path("ORDERID") String orderId);

}
