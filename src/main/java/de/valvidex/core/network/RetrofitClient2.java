/*
 * Builds the Retrofit REST interface for one URL type, using an OkHttp client that adds client
 * headers to every request. The constructor first derives the client and SDK version strings from
 * the app's package name and version. It then resolves the base URL from the configured ident ID
 * and builds Retrofit with a Gson converter. The header interceptor reads those version fields at
 * request time, so they must be set before any request is made, which the constructor ensures.
 */
package de.valvidex.core.network;

import android.content.Context;
import android.content.pm.PackageManager;

import de.valvidex.core.IDnowOrchestrator;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient2 {

    public final IDnowRestInterface restInterface;

    public String clientVersion = null;
    public String clientSdkVersion = null;

    public RetrofitClient2(int urlType) {
        Context context = IDnowOrchestrator.getContext();

        // Without a context, or if the package is not found, both version strings stay null and
        // their headers are left out.
        if (context != null) {
            try {
                String appPackageName = context.getPackageName();
                String appVersion = context.getPackageManager().getPackageInfo(appPackageName, 0).versionName;
                // Two package names share a fixed prefix; any other app uses its own package name,
                // e.g. package com.example at version 1.0 gives com.example.ai.android-1.0.
                if (appPackageName.equals("io.idnow.autoident") || appPackageName.equals("de.valvidex.androidaidemo")) {
                    clientVersion = "blueapp" + ".ai.android-"+ appVersion;
                    clientSdkVersion = "blueapp.ai.androidsdk-5.12.0";
                } else {
                    clientVersion = appPackageName + ".ai.android-"+ appVersion;
                    clientSdkVersion = appPackageName + ".ai.androidsdk-5.12.0";
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // urlType 1 selects the REST API URL of the matched environment.
        String baseUrl = ServerConfig.resolveBaseUrl(IDnowOrchestrator.config.identId, urlType);
        OkHttpClient client = createHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        this.restInterface = retrofit.create(IDnowRestInterface.class);
    }

    public OkHttpClient createHttpClient() {
        final TimeUnit timeout_unit = TimeUnit.SECONDS;
        final long timeout_duration = 30;

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.L(timeout_duration, timeout_unit);
        clientBuilder.c(timeout_duration, timeout_unit);


        clientBuilder.a(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder
                    .a("Accept", "application/json");
            if (clientVersion != null)
                requestBuilder.a("X-Client-Version", clientVersion);
            if (clientSdkVersion != null)
                requestBuilder.a("X-Client-SDK-Version", clientSdkVersion);

            requestBuilder.a("X-Client-Secret", "");
            // Sends the device language with English as the fallback, e.g. de,en.
            requestBuilder.a("Accept-Language", Locale.getDefault().getLanguage() + ",en");

            return chain.proceed(requestBuilder.build());
        });

        // The logging interceptor is added only when the configuration enables logging.
        if (IDnowOrchestrator.config.loggingEnabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.a(loggingInterceptor);
        }

        return clientBuilder.build();
    }
}
