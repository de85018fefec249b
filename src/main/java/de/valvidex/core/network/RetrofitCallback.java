/*
 * Maps Retrofit's asynchronous outcomes onto the three NetworkCallback outcomes.
 */
package de.valvidex.core.network;

import de.valvidex.core.util.ValidationUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrofitCallback implements Callback {

    public final NetworkCallback listener;

    public RetrofitCallback(NetworkCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // An I/O failure counts as a network error; any other throwable is reported as HTTP status
        // 0.
        if (t instanceof IOException) {
            listener.onNetworkError();
        } else {
            t.getMessage();
            listener.onHttpError(0);
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Responses rejected by the validation helper also report status 0, before the success
        // check.
        if (ValidationUtils.isInvalidResponse(response)) {
            call.request().toString();
            listener.onHttpError(0);
            return;
        }

        // A non-2xx response passes its real status code; a 2xx response hands over its body,
        // which may be null.
        if (response.isSuccessful()) {
            listener.onSuccess(response.body());
        } else {
            response.message();
            listener.onHttpError(response.code());
        }

    }
}
