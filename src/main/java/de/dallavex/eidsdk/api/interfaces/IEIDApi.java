/*
 * Backend calls used by the SDK. TAN sending, TAN checking and mobile update return raw Retrofit
 * Calls, while order lookup, token URL, result and email calls use RxJava types. Most are keyed by
 * a transaction id.
 */
package de.dallavex.eidsdk.api.interfaces;

import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.api.retrofit.requests.CheckTanRequest;
import de.dallavex.eidsdk.api.retrofit.responses.OrderIdWithCredsResponse;
import de.dallavex.eidsdk.api.retrofit.responses.TcTokenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IEIDApi {

    Call<ResponseBody> sendTan(String transactionId);

    Call<ResponseBody> checkTan(String transactionId, CheckTanRequest request);

    Call<ResponseBody> updateMobile(String transactionId, String mobile);

    Single<OrderIdWithCredsResponse> loadOrderIdWithCreds(String customerKey, String requestKey);

    Single<TcTokenResponse> loadTcTokenUrl(String orderId, ProcedureType procedureType);

    Completable sendIdentificationResult(String transactionId);

    Single<String> sendInfoPerEmail(String transactionId, boolean hasEmail);
}
