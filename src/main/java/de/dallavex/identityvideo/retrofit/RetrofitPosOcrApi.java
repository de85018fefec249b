/*
 * Retrofit service interface for an identifications resource, returning RxJava types. It can
 * create a session with a PUT, then send customer data and upload a customer photo. Each of the
 * last two calls is addressed by the identification hash substituted into its URL path.
 */
package de.dallavex.identityvideo.retrofit;

import de.dallavex.identityvideo.businesslogic.CustomerDataRequest;
import de.dallavex.identityvideo.businesslogic.CustomerPhotoRequest;
import de.dallavex.identityvideo.businesslogic.CustomerPhotoResponse;
import de.dallavex.identityvideo.businesslogic.SessionInfoRequest;
import de.dallavex.identityvideo.businesslogic.SessionInfoResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RetrofitPosOcrApi {
    @PUT("identifications")
    Observable<SessionInfoResponse> createSession(@Body SessionInfoRequest sessionInfoRequest);

    /**
     * Returns a Completable, so a caller learns only whether the call completed or failed; no
     * response body is parsed.
     */
    @PUT("identifications/{identification_hash}")
    Completable sendCustomerData(@Path("identification_hash") String hash,
                                 @Body CustomerDataRequest data);

    /**
     * The photo travels in the JSON body of a POST rather than as multipart data.
     */
    @POST("identifications/{identification_hash}/upload_initial_screenshot")
    Observable<CustomerPhotoResponse> sendCustomerPhoto(@Path("identification_hash") String hash,
                                                        @Body CustomerPhotoRequest image);

}
