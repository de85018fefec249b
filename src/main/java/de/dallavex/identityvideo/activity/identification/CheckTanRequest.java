/*
 * Builds a TAN check request for one identification and turns its outcome into a CheckTanCallback
 * call. checkTanCode creates a JSON request to the identifications/<hash>/check endpoint with the
 * TAN in its body and returns it unsent, so the caller must enqueue it. The network listener goes
 * through the static dispatch methods into onCheckTanResult or onCheckTanError. Only a 200 status
 * reaches parsing, and there the presence of a transaction id decides validity.
 */
package de.dallavex.identityvideo.activity.identification;

import android.util.Log;

import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.UrlConfig;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class CheckTanRequest {

    private static final String TAG = "CheckTanRequest";
    private static final String TAN_CODE = "tan_code";
    private static final String TRANSACTION_ID = "client_transaction_id";

    static void dispatchError(final CheckTanRequest reference, final Exception exception, final CheckTanCallback callback) {
        reference.onCheckTanError(exception, callback);
    }

    static void dispatchResult(final CheckTanRequest reference, final int statusCode, final JSONObject jsonObject, final CheckTanCallback callback) {
        reference.onCheckTanResult(statusCode, jsonObject, callback);
    }

    private void onCheckTanError(final Exception error, final CheckTanCallback callback) {
        Log.e(TAG, "Checking TAN failed", error);

        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * A 200 with {"client_transaction_id":"abc"} yields onTanValid(true, "abc"), and a 200 without
     * that key yields onTanValid(false, null). Any other status, for example 403, goes to onError
     * without parsing the body.
     */
    private void onCheckTanResult(final int statusCode, final JSONObject jsonObject, final CheckTanCallback callback) {
        if (statusCode != HttpsURLConnection.HTTP_OK) {
            onCheckTanError(new Exception("Unexpected statusCode"), callback);

            return;
        }

        try {
            String transactionId = parseTanResponse(jsonObject);

            if (callback != null) {
                callback.onTanValid(transactionId != null, transactionId);
            }
        } catch (final JSONException error) {
            onCheckTanError(error, callback);
        }
    }

    /**
     * Returns null rather than throwing when the key is absent, so a JSONException can come only
     * from getString on a key that is present.
     */
    private String parseTanResponse(final JSONObject jsonObject) throws JSONException {
        if (jsonObject.has(TRANSACTION_ID)) {
            return jsonObject.getString(TRANSACTION_ID);
        }

        return null;
    }

    JsonObjectRequest checkTanCode(final String identificationHash, final String tanCode, final CheckTanCallback callback) {
        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/" +
                identificationHash + "/check";

        JsonObjectRequest request = new JsonObjectRequest(url, 0, new JsonObjectRequest.JsonObjectRequestCallback() {
            @Override
            public void onResult(int statusCode, JSONObject jsonObject, NetworkRequest<JSONObject> request) {
                dispatchResult(CheckTanRequest.this, statusCode, jsonObject, callback);
            }

            @Override
            public void onError(int responseCode, Exception error, NetworkRequest<JSONObject> request) {
                dispatchError(CheckTanRequest.this, error, callback);
            }
        });

        // If building the body fails, the error is only logged and the request is still returned
        // without the TAN entity.
        try {
            JSONObject data = new JSONObject();
            data.put(TAN_CODE, tanCode);

            request.setJsonEntity(data);
        } catch (final JSONException error) {
            Log.e(TAG, "JSON conversion problem", error);
        }

        return request;
    }

    /**
     * With a null callback, outcomes are dropped and errors are only logged.
     */
    interface CheckTanCallback {
        void onTanValid(final boolean valid, final String transactionId);
        void onError();
    }

}
