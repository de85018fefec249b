/*
 * Builds the client-side network stack from one server URL and exposes it only as an OrderService.
 * The constructor parses the URL and creates a Gson instance, an OkHttp client, a Retrofit
 * instance with a Gson converter and an RxJava 2 call adapter, and then the RetrofitPosOcrApi
 * implementation. Everything is wired once per Injector, and later calls to orderService return
 * the same object.
 */
package de.dallavex.identityvideo;

import android.os.Build;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dallavex.identityvideo.businesslogic.OrderService;
import de.dallavex.identityvideo.retrofit.RetrofitPosOcrApi;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Injector {

    private final OrderService orderService;

    public Injector(final String serverUrl) {
        final HttpUrl httpUrl = HttpUrl.parse(serverUrl);
        final Gson gson = createGson();
        final OkHttpClient okHttpClient = createOkHttpClient();
        final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        final RxJava2CallAdapterFactory rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
        final Retrofit retrofit = createRetrofit(httpUrl, okHttpClient, gsonConverterFactory, rxJava2CallAdapterFactory);
        final RetrofitPosOcrApi posOcrApi = retrofit.create(RetrofitPosOcrApi.class);

        // The API implementation is handed only to this service, so every server call made through
        // this Injector goes through OrderService.
        orderService = new OrderService(posOcrApi);
    }

    public OrderService orderService() {
        return orderService;
    }

    /**
     * With UPPER_CAMEL_CASE, a Java field such as orderId is read from and written to the JSON key
     * "OrderId".
     */
    private static Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
    }

    private static OkHttpClient createOkHttpClient() {
        // Connection setup and each read wait at most 30 seconds before the call fails. The write
        // timeout keeps OkHttp's default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(createLoggingInterceptor());

        // Android 7.0 only: allow all cipher suites and TLS versions
        if (Build.VERSION.SDK_INT == 24) {
            builder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .allEnabledCipherSuites()
                    .allEnabledTlsVersions()
                    .supportsTlsExtensions(true)
                    .build()));
        }

        return builder.build();
    }

    /**
     * The interceptor stays in the chain even at level NONE, so raising the level here is enough
     * to log every call made through this client.
     */
    private static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE keeps headers and request and response bodies out of the device log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }

    private static Retrofit createRetrofit(
            HttpUrl httpUrl,
            OkHttpClient okHttpClient,
            Converter.Factory converterFactory,
            CallAdapter.Factory callAdapterFactory) {
        // The converter parses response bodies with the Gson above, and the call adapter lets
        // interface methods return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }
}
