/*
 * Builds the request that tells the server a peer-to-peer session is ready for an identification,
 * and maps its outcome to SignalReadyCallback. signalReady returns an unsent request whose JSON
 * body carries the identification hash and session id. Both the result path and the error path end
 * in onResultResponse, so an error's status code is classified exactly like a normal response.
 */
package de.dallavex.identityvideo.activity.identification;

import android.util.Log;

import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.network.VoidRequest;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class SignalReadyRequest {

    private static final String TAG = "SignalReadyRequest";

    static void dispatchError(final SignalReadyRequest reference, final int responseCode, final Exception exception, final SignalReadyCallback callback) {
        reference.onErrorResponse(responseCode, exception, callback);
    }

    static void dispatchResult(final SignalReadyRequest reference, final int responseCode, final SignalReadyCallback callback) {
        reference.onResultResponse(responseCode, callback);
    }

    /**
     * Logs the error, then classifies by statusCode alone, so an error carrying 202 would still
     * call onSuccess.
     */
    private void onErrorResponse(final int statusCode, final Exception error, final SignalReadyCallback callback) {
        Log.e(TAG, "Failed to signal ready", error);

        onResultResponse(statusCode, callback);
    }

    /**
     * Only 202 Accepted counts as success, so a 200 reports error 3. The mapping is 400 to 6, 404
     * to 0, 500 or above to 2, and anything else to 3; for example, 409 gives 3 and 503 gives 2. A
     * null callback drops the outcome.
     */
    private void onResultResponse(final int responseCode, final SignalReadyCallback callback) {
        if (callback == null) {
            return;
        }

        switch (responseCode) {
            case HttpsURLConnection.HTTP_ACCEPTED:
                callback.onSuccess();
                break;

            case HttpsURLConnection.HTTP_BAD_REQUEST:
                callback.onError(6);
                break;

            case HttpsURLConnection.HTTP_NOT_FOUND:
                callback.onError(0);
                break;

            default:
                if (responseCode >= HttpsURLConnection.HTTP_INTERNAL_ERROR) {
                    callback.onError(2);
                } else {
                    callback.onError(3);
                }
        }
    }

    /**
     * JSONException is declared because JSONObject.put can throw it; signalReady catches it.
     */
    private void addSignalReadyData(final String identificationHash, final String p2pSessionId, final VoidRequest request) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("identification_hash", identificationHash);
        data.put("p2p_session_id", p2pSessionId);

        request.setJsonEntity(data);
    }

    VoidRequest signalReady(final String identificationHash, final String p2pSessionId, final SignalReadyCallback callback) {
        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/ready";

        VoidRequest request = new VoidRequest(url, 0, new VoidRequest.VoidRequestResultCallback() {
            @Override
            public void onResult(int statusCode, Void result, NetworkRequest<Void> request) {
                dispatchResult(SignalReadyRequest.this, statusCode, callback);
            }

            @Override
            public void onError(int statusCode, Exception exception, NetworkRequest<Void> request) {
                dispatchError(SignalReadyRequest.this, statusCode, exception, callback);
            }
        });

        // A failure here is only logged, and the request is still returned without the entity.
        try {
            addSignalReadyData(identificationHash, p2pSessionId, request);
        } catch (final JSONException error) {
            Log.e(TAG, "JSON conversion problem", error);
        }

        return request;
    }

    interface SignalReadyCallback {
        void onSuccess();
        void onError(final int errorCode);
    }
}
