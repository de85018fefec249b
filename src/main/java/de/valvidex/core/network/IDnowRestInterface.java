/*
 * Retrofit description of the REST endpoints, with paths relative to the base URL the client
 * resolves for the current ident ID. The requests fetch fonts, resources and client info, start
 * and cancel an identification, fetch original data by a session header, and upload a video
 * recording as multipart parts.
 */
package de.valvidex.core.network;

import de.valvidex.core.data.rest.IDnowBaseResponse;
import de.valvidex.core.data.rest.IDnowCancelRequest;
import de.valvidex.core.data.rest.IDnowClientInfo;
import de.valvidex.core.data.rest.IDnowOriginalData;
import de.valvidex.core.data.rest.IDnowResources;
import de.valvidex.core.data.rest.IDnowResourcesRequest;
import de.valvidex.core.data.rest.IDnowStartResponse;
import de.valvidex.core.data.rest.StartBodyRequest;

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

    @GET("api/v1/resources/{sessionKey}/font/{fontType}")
    Call<ResponseBody> getFont(@Path("sessionKey") String sessionKey, @Path("fontType") String fontType);

    @POST("api/v2/resources")
    Call<IDnowResources> getResources(@Body IDnowResourcesRequest requestBody);

    @GET("api/v1/{identID}")
    Call<IDnowClientInfo> getInfo(@Path("identID") String identID);

    /**
     * Path values are filled by name, so token and shortname can stay in this parameter order even
     * though the URL puts shortname first.
     */
    @POST("api/v1/{shortname}/identifications/{token}/start")
    Call<IDnowStartResponse> startIdent(@Body StartBodyRequest requestBody, @Path("token") String token, @Path("shortname") String shortname);

    @POST("api/v1/{shortname}/identifications/{token}/canceled")
    Call<IDnowBaseResponse> cancelIdent(@Body IDnowCancelRequest requestBody, @Path("token") String token, @Path("shortname") String shortname);

    @GET("api/v1/originalData")
    Call<IDnowOriginalData> getQesOriginalData(@Header("X-SessionId") String sessionID);

    /**
     * Each MultipartBody.Part must already carry its own form-data name, because the Part
     * annotations give none.
     */
    @Multipart
    @POST("api/v1/saveRecording")
    Call<ResponseBody> uploadVideoRecording(@Header("X-SessionId") String sessionID, @Header("X-MDCIdentToken") String mdcIdentToken, @Part MultipartBody.Part videoPart, @Part MultipartBody.Part componentName);
}
