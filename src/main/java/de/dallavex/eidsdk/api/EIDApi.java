/*
 * Adapts the Retrofit-generated IEIDRetrofitApi to IEIDApi, turning plain arguments into request
 * bodies and path values. Methods return either a Retrofit Call, which the caller must execute or
 * enqueue, or an RxJava Single or Completable, which only runs when subscribed. So nothing in this
 * class sends a request by itself.
 */
package de.dallavex.eidsdk.api;

import java.util.Locale;

import de.dallavex.eidsdk.api.interfaces.IEIDApi;
import de.dallavex.eidsdk.api.retrofit.interfaces.IEIDRetrofitApi;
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
import retrofit2.Retrofit;

public class EIDApi implements IEIDApi {

    IEIDRetrofitApi eidRetrofitApi;

    public EIDApi(Retrofit retrofit) {
        // retrofit.create builds the interface proxy once per EIDApi, and every method below
        // reuses it.
        eidRetrofitApi = retrofit.create(IEIDRetrofitApi.class);
    }


    @Override
    public Call<ResponseBody> checkTan(String transactionId, CheckTanRequest request) {
        return eidRetrofitApi.checkTan(transactionId, request);
    }

    @Override
    public Single<OrderIdWithCredsResponse> loadOrderIdWithCreds(String customerKey, String requestKey) {
        // Both keys are wrapped into a single request body.
        return eidRetrofitApi.loadOrderIdWithCreds(new OrderIdWithCredsRequest(customerKey, requestKey));
    }

    @Override
    public Single<TcTokenResponse> loadTcTokenUrl(String orderId, ProcedureType procedureType) {
        // The constant name is lowercased with Locale.ROOT, giving "can" or "pin" whatever the
        // device locale. The string passed to the ProcedureType constructor is not stored, so the
        // name is what gets sent.
        return eidRetrofitApi.loadTcTokenUrl(orderId, procedureType.toString().toLowerCase(Locale.ROOT));
    }

    @Override
    public Completable sendIdentificationResult(String transactionId) {
        return eidRetrofitApi.sendIdentificationResult(transactionId);
    }

    @Override
    public Single<String> sendInfoPerEmail(String transactionId, boolean hasEmail) {
        // Of all methods here, only this one passes a constant string as the first argument.
        return eidRetrofitApi.sendEidInfoPerMail("Basic Og==",transactionId, new SendEidInfoPerEmailRequest(hasEmail));
    }

    @Override
    public Call<ResponseBody> sendTan(String transactionId) {
        return eidRetrofitApi.sendTan(transactionId);
    }

    @Override
    public Call<ResponseBody> updateMobile(String transactionId, String mobile) {
        return eidRetrofitApi.updateMobile(transactionId, new UpdateMobileRequest(mobile));
    }
}
