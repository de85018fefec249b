package de.dallavex.identityvideo.activity.identification;

import android.util.Log;

import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the customer's answer ("accepted" or "rejected") to the summary of the call. */
public class SendConfirmationRequest {

    private static final String TAG = "SendConfirmationRequest";

    JsonObjectRequest sendConfirmation(final String answer, final String p2pSessionId, final SendConfirmationCallback callback) {
        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/confirmation";

        JsonObjectRequest request = new JsonObjectRequest(url, 1, new JsonObjectRequest.JsonObjectRequestCallback() {
            @Override
            public void onResult(int statusCode, JSONObject result, NetworkRequest<JSONObject> request) {
                callback.onSuccess();
            }

            @Override
            public void onError(int statusCode, Exception exception, NetworkRequest<JSONObject> request) {
                Log.e(TAG, "Summary confirmation failed", exception);
                callback.onError();
            }
        });

        try {
            JSONObject data = new JSONObject();
            data.put("p2p_session_id", p2pSessionId);
            data.put("answer", answer);
            request.setJsonEntity(data);
        } catch (final JSONException error) {
            Log.e(TAG, "JSON conversion problem", error);
        }

        return request;
    }

    interface SendConfirmationCallback {
        void onSuccess();

        void onError();
    }
}
