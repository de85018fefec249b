/*
 * Sends a Retrofit call asynchronously, but reports a network error to the listener at once when
 * no network is available. Without an app context it returns without calling the listener at all.
 */
package de.valvidex.core.network;

import android.content.Context;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.util.IDnowCommonUtils;

import retrofit2.Call;

public abstract class CallEnqueuer {

    public static void enqueue(Call call, NetworkCallback listener) {
        Context context = IDnowOrchestrator.getContext();
        if (context == null) {
            return;
        }

        if (!IDnowCommonUtils.isNetworkAvailable(context)) {
            listener.onNetworkError();
        } else {
            call.enqueue(new RetrofitCallback(listener));
        }
    }
}
