/*
 * Provides static entry points for each remote call. Each builds a fresh service through
 * IDnowEndpoint, creates the Call and hands it to execute, which enqueues it and maps every
 * outcome onto one DataCallBack method. Callers get the parsed body through onResponse, HTTP
 * status codes through onFailed and connectivity problems through onNetworkError.
 */
package de.valvidex.core.domain.network;

import android.content.Context;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.dto.api.IDnowBaseResponse;
import de.valvidex.core.data.dto.api.IDnowCancelRequest;
import de.valvidex.core.data.dto.api.IDnowClientInfo;
import de.valvidex.core.data.dto.api.IDnowOriginalData;
import de.valvidex.core.data.dto.api.IDnowResources;
import de.valvidex.core.data.dto.api.IDnowResourcesRequest;
import de.valvidex.core.data.dto.api.IDnowStartBodyRequest;
import de.valvidex.core.data.dto.api.IDnowStartResponse;
import de.valvidex.core.util.IDnowCommonUtils;
import de.valvidex.core.util.IDnowStringUtils;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class IDnowRestRequestFramework {

    private static final String TAG = IDnowRestRequestFramework.class.getSimpleName();

    public static void cancelIdent(final String identificationId, final String shortname, final IDnowCancelRequest body, final DataCallBack<IDnowBaseResponse> callback) {
        // identificationId fills the token path segment of the cancel request.
        final Call<IDnowBaseResponse> call = IDnowEndpoint.getIDnowRestClientAPI().cancelIdent(body, identificationId, shortname);
        IDnowRestRequestFramework.execute(call, callback);
    }

    /**
     * Without a context nothing is sent and the callback is never invoked, so the caller gets no
     * answer at all. Without connectivity, onNetworkError fires synchronously before any request.
     */
    private static <T> void execute(final Call<T> call, final DataCallBack<T> callBack) {
        final Context context = IDnowOrchestrator.getContext();
        if(context == null) return;
        if (!IDnowCommonUtils.isNetworkAvailable(context)) {
            callBack.onNetworkError();
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (IDnowStringUtils.isNull(response)) {
                    // 0 stands for "no HTTP status", the same value used below for failures that
                    // are not network errors.
                    callBack.onFailed(0);
                    return;
                }
                // isSuccessful covers statuses 200 to 299; any other status, e.g. 404, reaches
                // onFailed with that code.
                if (response.isSuccessful()) {
                    // Retrofit gives a null body for 204 and 205 responses, so onResponse can
                    // receive null.
                    callBack.onResponse(response.body());
                } else {
                    callBack.onFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                // IOException covers timeouts and dropped connections and maps to onNetworkError;
                // any other throwable has no status code and is reported as onFailed(0).
                if (throwable instanceof IOException) {
                    callBack.onNetworkError();
                } else {
                    callBack.onFailed(0);
                }
            }
        });
    }

    public static void getFont(final String sessionKey, final String fontType, final DataCallBack<ResponseBody> callback) {
        final Call<ResponseBody> call = IDnowEndpoint.getIDnowRestClientAI().getFont(sessionKey, fontType);
        IDnowRestRequestFramework.execute(call, callback);
    }

    public static void getInfo(final String identificationID, final DataCallBack<IDnowClientInfo> callback) {
        final Call<IDnowClientInfo> call = IDnowEndpoint.getIDnowRestClientAPI().getInfo(identificationID);
        IDnowRestRequestFramework.execute(call, callback);
    }

    public static void getQesOriginalData(final String sessionId, final DataCallBack<IDnowOriginalData> callback) {
        final Call<IDnowOriginalData> call = IDnowEndpoint.getIDnowRestClientAI().getQesOriginalData(sessionId);
        IDnowRestRequestFramework.execute(call, callback);
    }

    public static void getResources(final IDnowResourcesRequest body, final DataCallBack<IDnowResources> callback) {
        final Call<IDnowResources> call = IDnowEndpoint.getIDnowRestClientAI().getResources(body);
        IDnowRestRequestFramework.execute(call, callback);
    }

    public static void startIdent(final String identificationId, final String shortname, final IDnowStartBodyRequest body, final DataCallBack<IDnowStartResponse> callback) {
        final Call<IDnowStartResponse> call = IDnowEndpoint.getIDnowRestClientAPI().startIdent(body, identificationId, shortname);
        IDnowRestRequestFramework.execute(call, callback);
    }

    public static void uploadVideoRecording(final String sessionId, final String identificationToken, final MultipartBody.Part file, final String component, final DataCallBack<ResponseBody> callback) {
        // Wraps component in a plain form field named "component" that is sent next to the file
        // part.
        final Call<ResponseBody> call = IDnowEndpoint.getIDnowRestClientAI().uploadVideoRecording(sessionId, identificationToken, file, MultipartBody.Part.createFormData("component", component));
        IDnowRestRequestFramework.execute(call, callback);
    }

    /**
     * Results from enqueue arrive through Retrofit's callback executor, which on Android defaults
     * to the main thread.
     */
    public interface DataCallBack<T> {
        void onResponse(T body);
        void onNetworkError();
        /**
         * Receives the HTTP status for responses outside 200 to 299, or 0 when there was no status
         * code.
         */
        void onFailed(final int code);
    }

}
