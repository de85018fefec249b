/*
 * Wraps the Retrofit API to create a session from an identification hash and to upload a customer
 * photo, returning RxJava Observables whose subscription runs on the IO scheduler.
 */
package de.dallavex.ocr.bussinesslogic;

import android.util.Log;

import de.dallavex.ocr.retrofit.RetrofitPosOcrApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OrderService {

    private RetrofitPosOcrApi sDirektApi;

    public OrderService(RetrofitPosOcrApi sDirektApi) {
        this.sDirektApi = sDirektApi;
    }

    public Observable<SessionInfoResponse> createSession(String identificationHash) {
        // The request body is built from the hash alone; only the subscribing thread is set here,
        // and the caller chooses where results are observed.
        return sDirektApi.createSession(new SessionInfoRequest(identificationHash)).subscribeOn(Schedulers.io());
    }

    public Observable<CustomerPhotoResponse> sendCustomerPhoto(String identificationHash, String base64Photo, String category) {
        // A null photo skips the upload and at once emits a response that echoes the given hash,
        // so callers can chain on the hash in both cases.
        if (base64Photo == null) {
            CustomerPhotoResponse response = new CustomerPhotoResponse();
            response.identificationHash = identificationHash;
            return Observable.just(response);
        }
        return sDirektApi.sendCustomerPhoto(identificationHash, createCustomerPhotoRequest(base64Photo, category)).subscribeOn(Schedulers.io());
    }

    private CustomerPhotoRequest createCustomerPhotoRequest(String base64Photo, String category) {
        CustomerPhotoRequest request = new CustomerPhotoRequest();
        request.screenshot = base64Photo;
        request.category = category;

        Log.d("OrderService", "Photo type: " + category);
        return request;
    }
}
