/*
 * Builds the network stack once per base URL and exposes the single OrderService made from it. The
 * constructor turns the base URL into an HTTP URL object, then creates the JSON converter and the
 * HTTP client. These feed a Retrofit instance with Gson conversion and RxJava2 call adapters, and
 * that instance generates the RetrofitPosOcrApi implementation wrapped by OrderService.
 */
package de.dallavex.ocr.utils;

import com.google.gson.b;
import com.google.gson.d;
import com.google.gson.e;

import de.dallavex.ocr.bussinesslogic.OrderService;
import de.dallavex.ocr.retrofit.RetrofitPosOcrApi;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.a;
import okhttp3.v;
import okhttp3.w;
import okhttp3.z;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Injector {

  private final OrderService orderService;

  public Injector(String baseUrl) {

    v httpUrl = v.m(baseUrl);

    d gson = createGson();
    z okHttpClient = createOkHttpClient();
    // The converter is built from the object that createGson returns, so any serialization setting
    // made there applies to every request and response body.
    Retrofit retrofit = createRetrofit(httpUrl, okHttpClient,
            GsonConverterFactory.create(gson), RxJava2CallAdapterFactory.create());
    RetrofitPosOcrApi retrofitPosOcrApi = retrofit.create(RetrofitPosOcrApi.class);

    // Created once here. Every orderService() call returns this same instance for the Injector's
    // lifetime.
    orderService = new OrderService(retrofitPosOcrApi);
  }

  private static d createGson() {
    return new e()
        .d(b.UPPER_CAMEL_CASE)
        .b();
  }

  // Logs only request and response lines, not headers or bodies with document data
  private static w createLoggingInterceptor() {
    a interceptor = new a();
    interceptor.d(a.a_2.BASIC);
    return interceptor;
  }

  private static z createOkHttpClient() {
    // Two builder calls set 30-second values, and the logging interceptor is added before the
    // client is built.
    return new z.a()
        .c(30, TimeUnit.SECONDS)
        .L(30, TimeUnit.SECONDS)
        .a(createLoggingInterceptor())
        .b();
  }

  private static Retrofit createRetrofit(v httpUrl, z okHttpClient,
                                         Converter.Factory gsonConverterFactory,
                                         CallAdapter.Factory rxJavaCallAdapterFactory) {
    // baseUrl takes the URL object built in the constructor, and the Retrofit instance uses the
    // client created above rather than a default one.
    return new Retrofit.Builder()
        .baseUrl(httpUrl)
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJavaCallAdapterFactory)
        .build();
  }

  public OrderService orderService() {
    return orderService;
  }

}
