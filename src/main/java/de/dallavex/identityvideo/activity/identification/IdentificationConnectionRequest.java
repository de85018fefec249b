/*
 * Wraps the identification lookup and the login flow and maps their HTTP outcomes onto two
 * callback interfaces. The identificationConnect overloads build a StringRequest to the
 * identifications endpoint from either a hash or a last name plus short code, return it for the
 * caller to enqueue, and turn the body into IdentificationData. login instead translates
 * credentials through a use case, then passes order id, long code and purpose to
 * handleIdvosResponse, which enqueues an order request itself and reports an OrderData. Both flows
 * share the error codes 0, 1, 2, 3, 9 and 10.
 */
package de.dallavex.identityvideo.activity.identification;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.OrderData;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;
import de.dallavex.identityvideo.usecases.SendTranslateCredentialsUseCase;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationConnectionRequest {

    private static final String TAG = "IdentificationRequests";

    private static final String MODE = "mode";
    private static final String IDENTIFICATION_HASH = "identification_hash";
    private static final String LAST_NAME = "last_name";
    private static final String SHORT_CODE = "short_code";
    private static final String PROCEDURE = "procedure";

    public StringRequest identificationConnect(final String identificationHash,
                                                 final IdentificationConnectionCallback callback) {
        return identificationConnect(getParams(identificationHash, null, null), callback);
    }

    public StringRequest identificationConnect(final String lastName, final String shortLinkCode,
                                                 final IdentificationConnectionCallback callback) {
        return identificationConnect(getParams(null, lastName, shortLinkCode), callback);
    }

    /**
     * Both public overloads end here. The anonymous request returns this same params map whenever
     * Volley asks getParams for the request body.
     */
    private StringRequest identificationConnect(final Map<String, String> params,
                                                  final IdentificationConnectionCallback callback) {
        Log.d(TAG, "Server url: " + UrlConfig.Vos.getEndpointUrl());

        String url = UrlConfig.Vos.getEndpointUrl() + "identifications";

        StringRequest request =
                new StringRequest(2, url, response -> handleConnectionResponse(callback, response),
                        error -> handleConnectionError(callback, error)) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params;
                    }
                };

        return request;
    }

    /**
     * Always sets mode to "2". A non-empty hash wins over the name pair, and the pair is sent only
     * when both parts are non-empty. For example, (null, "lastname", "") yields just {mode=2}, and
     * ("h1", "lastname", "X") yields {mode=2, identification_hash=h1}.
     */
    private Map<String, String> getParams(final String identificationHash, final String lastName,
                                          final String shortLinkCode) {
        Map<String, String> params = new HashMap<>();

        params.put(MODE, "2");
        if (!TextUtils.isEmpty(identificationHash)) {
            params.put(IDENTIFICATION_HASH, identificationHash);
        } else if (!TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(shortLinkCode)) {
            params.put(LAST_NAME, lastName);
            params.put(SHORT_CODE, shortLinkCode);
        }

        return params;
    }

    /**
     * With a null callback the response is only logged.
     */
    private void handleConnectionResponse(final IdentificationConnectionCallback callback,
                                          final String response) {

        Log.d(TAG, response);

        if (callback != null) {
            onConnectionResponse(response, callback);
        }

    }

    /**
     * Returns null as the Kotlin Unit result expected by the use case lambda. The response's order
     * id, long code and purpose are passed on to the order step.
     */
    private Unit handleTranslateResponse(final IdentificationLoginCallback callback,
                                         final TranslateCredentialsResponse response) {
        handleIdvosResponse(response, callback);
        return null;
    }

    /**
     * Any failure of the translate step, whatever the throwable, is reported as login error 0 with
     * a null exception. This is the same code the order step uses for a missing order id.
     */
    private static Unit handleTranslateError(final IdentificationLoginCallback callback,
                                             final Throwable throwable) {
        Log.e(TAG, "Got an empty body in " + TranslateCredentialsResponse.class.getSimpleName());
        callback.onLoginError(0, null);
        return null;
    }

    private void handleConnectionError(final IdentificationConnectionCallback callback,
                                       final VolleyError error) {
        if (callback != null) {
            onConnectionErrorResponse(error, callback);
        }
    }

    /**
     * longCode and purpose come from the translate response, not from the order body. The lambda
     * carries them through so they can be set on the parsed OrderData.
     */
    private void handleOrderResponse(final IdentificationLoginCallback callback,
                                     final String responseLongCode,
                                     final String responsePurpose,
                                     final String response) {
        if (callback != null) {
            onConnectionLoginResponse(response, responseLongCode, responsePurpose, callback);
        }
    }

    private void handleOrderError(final IdentificationLoginCallback callback,
                                  final VolleyError error) {
        if (callback != null) {
            onConnectionLoginErrorResponse(error, callback);
        }
    }

    private void handleIdvosResponse(final TranslateCredentialsResponse response,
                                     final IdentificationLoginCallback callback) {
        handleIdvosResponse(response.getOrderid(), response.getLongcode(), response.getPurpose(), callback);
    }

    /**
     * Code 3 is the default. It covers a failure with no HTTP response and any status the branches
     * do not match, such as 403. Otherwise 404 gives 0, 401 gives 10, 400 gives 1, and 500 or
     * above gives 2; for example, 503 gives 2.
     */
    private void onConnectionErrorResponse(final VolleyError error,
                                           final IdentificationConnectionCallback callback) {

        int errorCode = 3;
        if (error.networkResponse == null) {
            Log.e(TAG, "There is no response from /identifications"
                    + " endpoint", error);
        } else {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 404) {
                Log.d(TAG, "Input incorrect: " + error.networkResponse.statusCode);
                errorCode = 0;
            } else if (statusCode == 401) {
                Log.d(TAG, "Input unauthorized: " + error.networkResponse.statusCode);
                errorCode = 10;
            } else if (statusCode == 400) {
                Log.e(TAG, "Invalid Input Received on /identifications"
                        + " endpoint", error);
                errorCode = 1;
            } else if (statusCode >= 500) {
                Log.e(TAG, "Server error", error);
                errorCode = 2;
            } else {
                Log.e(TAG, "Unknown error on /identifications endpoint. Status "
                        + "code: " + error.networkResponse.statusCode, error);
            }
        }

        callback.onIdentificationError(errorCode, error);
    }

    /**
     * Uses the same status mapping as onConnectionErrorResponse but reports through onLoginError,
     * so login and identification failures share codes.
     */
    private void onConnectionLoginErrorResponse(final VolleyError error,
                                                final IdentificationLoginCallback callback) {

        int errorCode = 3;
        if (error.networkResponse == null) {
            Log.e(TAG, "There is no response from /identifications"
                    + " endpoint", error);
        } else {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 404) {
                Log.d(TAG, "Input incorrect: " + error.networkResponse.statusCode);
                errorCode = 0;
            } else if (statusCode == 401) {
                Log.d(TAG, "Input unauthorized: " + error.networkResponse.statusCode);
                errorCode = 10;
            } else if (statusCode == 400) {
                Log.e(TAG, "Invalid Input Received on /identifications"
                        + " endpoint", error);
                errorCode = 1;
            } else if (statusCode >= 500) {
                Log.e(TAG, "Server error", error);
                errorCode = 2;
            } else {
                Log.e(TAG, "Unknown error on /identifications endpoint. Status "
                        + "code: " + error.networkResponse.statusCode, error);
            }
        }

        callback.onLoginError(errorCode, error);
    }

    /**
     * A new Gson is built for each response. A JsonSyntaxException becomes code 9, and
     * onLoginSuccess is not called. The parsed object is changed before it is handed over, so
     * longCode and purpose overwrite whatever the body held for them.
     */
    private void onConnectionLoginResponse(final String response, final String longCode,
                                           final String purpose,
                                          final IdentificationLoginCallback callback) {

        try {
            Gson gson = new GsonBuilder()
                    .create();
            OrderData orderData = gson.fromJson(response, OrderData.class);
            orderData.setLongcode(longCode);
            orderData.setPurpose(purpose);
            callback.onLoginSuccess(orderData);
        } catch (final JsonSyntaxException error) {
            int errorCode = 9;
            callback.onLoginError(errorCode, error);
        }

    }

    /**
     * A body that is not valid JSON, or any JSONException raised while building
     * IdentificationData, is reported as code 9.
     */
    private void onConnectionResponse(final String response,
                                      final IdentificationConnectionCallback callback) {

        try {
            final JSONObject jsonObject = new JSONObject(response);
            callback.onIdentificationSuccess(IdentificationData.parseIdentificationResponse(jsonObject));
        } catch (final JSONException error) {
            Log.e(TAG, "JSON conversion problem", error);
            int errorCode = 9;
            callback.onIdentificationError(errorCode, error);
        }

    }

    /**
     * The language sent is the default locale's language code, for example "de". The use case
     * passes the response and throwable untyped, so the lambdas cast them before delegating.
     */
    private void sendTranslateCredentials(final String lastName,
                                          final String shortCode,
                                          final IdentificationLoginCallback callback) {
        final String language = Locale.getDefault()
                .getLanguage();
        final SendTranslateCredentialsUseCase translateCredentialsUseCase =
                new SendTranslateCredentialsUseCase(language, response -> handleTranslateResponse(callback, (TranslateCredentialsResponse) response), throwable -> handleTranslateError(callback, (Throwable) throwable));
        translateCredentialsUseCase.execute(new TranslateCredentialsRequest(lastName, shortCode));
    }

    /**
     * Convenience overload without a purpose, so the resulting OrderData has its purpose set to
     * null.
     */
    public void handleIdvosResponse(final String orderId,
                                     final String longCode,
                                     final IdentificationLoginCallback callback) {
        handleIdvosResponse(orderId, longCode, null, callback);
    }

    /**
     * With a null or empty order id this returns without sending a request and reports error code
     * 0 with a null exception.
     */
    public void handleIdvosResponse(final String orderId,
                                     final String longCode,
                                     final String purpose,
                                     final IdentificationLoginCallback callback) {
        if (orderId == null || orderId.isEmpty()) {
            if (callback != null) {
                callback.onLoginError(0, null);
            }
            return;
        }

        // The URL is the mobile endpoint plus Order/<orderId>, for example .../Order/123. Unlike
        // identificationConnect, this request is enqueued here on the shared AppConfig queue, so
        // callers do not enqueue anything.
        final StringRequest request =
                new StringRequest(0, UrlConfig.Mobile.getEndpointUrl() + "Order/" + orderId,
                        response -> handleOrderResponse(callback, longCode, purpose, response),
                        error -> handleOrderError(callback, error)) {
                    @Override
                    public byte[] getBody() {
                        try {
                            final JSONObject jsonBody = new JSONObject();
                            jsonBody.put(PROCEDURE, "video");
                            final String jsonString = jsonBody.toString();
                            return jsonString == null ? null : jsonString.getBytes(StandardCharsets.UTF_8);
                        }
                        catch (final JSONException e) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };

        AppConfig.getInstance()
                .addToRequestQueue(request);
    }

    /**
     * Entry point for login by last name and short code. Success arrives only after both the
     * translate step and the order request have completed.
     */
    public void login(final String lastName,
                      final String shortCode,
                      final IdentificationLoginCallback callback) {
        sendTranslateCredentials(lastName, shortCode, callback);
    }

    /**
     * Used by identificationConnect. errorCode follows the status mapping, and error is either a
     * VolleyError or a JSONException.
     */
    public interface IdentificationConnectionCallback {
        void onIdentificationSuccess(final IdentificationData data);

        void onIdentificationError(int errorCode, final Exception error);
    }

    /**
     * error is 0 with a null exception when the order id is missing or the translate step fails.
     */
    public interface IdentificationLoginCallback {
        void onLoginSuccess(final OrderData data);

        void onLoginError(final int error, final Exception e);
    }

}
