/*
 * Declares the Retrofit calls the network layer makes, with paths relative to the base URL the
 * client was built with. IDnowRestRequestFramework binds getInfo, startIdent and cancelIdent to
 * the rest URL, and the other calls to the customization URL.
 */
package de.valvidex.core.domain.network;

import de.valvidex.core.data.dto.api.IDnowBaseResponse;
import de.valvidex.core.data.dto.api.IDnowCancelRequest;
import de.valvidex.core.data.dto.api.IDnowClientInfo;
import de.valvidex.core.data.dto.api.IDnowOriginalData;
import de.valvidex.core.data.dto.api.IDnowResources;
import de.valvidex.core.data.dto.api.IDnowResourcesRequest;
import de.valvidex.core.data.dto.api.IDnowStartBodyRequest;
import de.valvidex.core.data.dto.api.IDnowStartResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface IDnowRestInterface {

    @GET("api/v1/{identID}")
    Call<IDnowClientInfo> getInfo(@Path("identID") String identificationID);

    /**
     * Path values bind by name, not by argument order: shortname fills the first segment and token
     * the second, even though token is passed first.
     */
    @POST("api/v1/{shortname}/identifications/{token}/start")
    Call<IDnowStartResponse> startIdent(@Body IDnowStartBodyRequest body, @Path("token") String token, @Path("shortname") String shortname);

    /**
     * Same path binding as startIdent, ending in "canceled" instead of "start".
     */
    @POST("api/v1/{shortname}/identifications/{token}/canceled")
    Call<IDnowBaseResponse> cancelIdent(@Body IDnowCancelRequest body, @Path("token") String token, @Path("shortname") String shortname);

    /**
     * Returns the raw body without conversion, so the caller reads the font bytes itself.
     */
    @GET("api/v1/resources/{sessionKey}/font/{fontType}")
    Call<ResponseBody> getFont(@Path("sessionKey") String sessionKey, @Path("fontType") String fontType);

    /**
     * The session travels only in the X-SessionId header; the path has no parameters.
     */
    @GET("api/v1/originalData")
    Call<IDnowOriginalData> getQesOriginalData(@Header("X-SessionId") String sessionId);

    /**
     * The only version 2 path here; the request object is sent as a JSON body through the Gson
     * converter.
     */
    @POST("api/v2/resources")
    Call<IDnowResources> getResources(@Body IDnowResourcesRequest body);

    /**
     * Multipart upload. The identification token travels in the X-MDCIdentToken header, next to
     * the session header; the component is a plain form field beside the file.
     */
    @Multipart
    @POST("api/v1/saveRecording")
    Call<ResponseBody> uploadVideoRecording(
            @Header("X-SessionId") String sessionId,
            @Header("X-MDCIdentToken") String mdcIdentToken,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part component
    );

}
