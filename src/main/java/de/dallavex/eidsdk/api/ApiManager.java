/*
 * Process-wide holder of the network API. initialize builds a RetrofitProvider from a base URL and
 * wraps its Retrofit in an EIDApi, while getInstance throws IllegalStateException until initialize
 * has run. Each initialize call replaces the previous instance.
 */
package de.dallavex.eidsdk.api;

import android.content.Context;

import de.dallavex.eidsdk.api.interfaces.IApiManager;
import de.dallavex.eidsdk.api.interfaces.IEIDApi;
import de.dallavex.eidsdk.api.retrofit.RetrofitProvider;

public class ApiManager implements IApiManager {

    private static IApiManager apiManager;

    private RetrofitProvider retrofitProvider;

    private IEIDApi eidApi;


    private ApiManager(Context context, String baseUrl) {
        retrofitProvider = new RetrofitProvider(baseUrl, context);
        initModules();
    }

    public static IApiManager getInstance() {
        throwIfNotInitialized();
        return apiManager;
    }

    private void initModules() {
        // One EIDApi per manager, built from the provider's Retrofit in the constructor.
        eidApi = new EIDApi(retrofitProvider.getRetrofit());
    }

    public static void initialize(Context context, String url) {
        apiManager = new ApiManager(context, url);
    }

    private static void throwIfNotInitialized() {
        if (apiManager == null) throw new IllegalStateException("ApiManager does not initialized");
    }

    @Override
    public IEIDApi getEIDApi() {
        return eidApi;
    }
}
