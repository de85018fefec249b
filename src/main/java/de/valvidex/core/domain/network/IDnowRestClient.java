/*
 * Builds a Retrofit service for one resolved endpoint URL, backed by an OkHttp client that adds
 * client identification and language headers to every request. The constructor first derives the
 * two version header values from the host package. It then resolves the base URL from the
 * configured token and the requested Type, and finally wires the client into Retrofit.
 */
package de.valvidex.core.domain.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.valvidex.core.IDnowOrchestrator;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IDnowRestClient {

    private final String BLUE_APP = "blueapp";
    private final String APP_PACKAGE_AI = ".ai.android-";
    private final String SDK_PACKAGE_AI = ".ai.androidsdk-";


    /**
     * Both stay null when there is no context or the package lookup throws, and the interceptor
     * then leaves out the matching header.
     */
    String hostAppClientHeader = null;
    String sdkClientHeader = null;

    private IDnowRestInterface iDnowRestInterface;

    /**
     * Retrofit requires the base URL to end with a slash, which holds for the rest and
     * customization URLs in the endpoint table.
     */
    public IDnowRestClient(final IDnowEndpoint.Type endpoint) {
        prepareClientHeaders();
        final String authTest = IDnowEndpoint.endpointFor(IDnowOrchestrator.config.token, endpoint);
        final OkHttpClient okHttpClient = buildClient();
        this.iDnowRestInterface = new Retrofit.Builder().baseUrl(authTest)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(IDnowRestInterface.class);
    }

    private OkHttpClient buildClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // Added before the debug logger, so the logger sees and logs these headers; the header
        // fields are read on each request.
        builder.addInterceptor(chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder.addHeader("Accept", "application/json");
            
            if (hostAppClientHeader != null) {
                requestBuilder.addHeader("X-Client-Version", hostAppClientHeader);
            }
            
            if (sdkClientHeader != null) {
                requestBuilder.addHeader("X-Client-SDK-Version", sdkClientHeader);
            }
            
            requestBuilder.addHeader("X-Client-Secret", "");
            // Sends the device language with English as the second choice, e.g. "de,en" on a
            // German-language device.
            requestBuilder.addHeader("Accept-Language", Locale.getDefault().getLanguage() + ",en");

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        // BODY level logs full headers and payloads, and is added only when config.debugLogging is
        // set.
        if (IDnowOrchestrator.config.debugLogging) {
            final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        return builder.build();
    }

    private void prepareClientHeaders() {
        final Context context = IDnowOrchestrator.getContext();
        if (context == null) {
            return;
        }
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            final String version = packageInfo.versionName;

            // Two fixed package names report the "blueapp" label in place of their own package
            // name.
            if (packageName.equals("io.idnow.autoident") || packageName.equals("de.valvidex.androidaidemo")) {
                hostAppClientHeader = BLUE_APP + APP_PACKAGE_AI + version;
                sdkClientHeader = BLUE_APP + SDK_PACKAGE_AI + "5.15.0";
            } else {
                // For package "com.example.app" at version "2.1" this gives
                // "com.example.app.ai.android-2.1" and "com.example.app.ai.androidsdk-5.15.0".
                hostAppClientHeader = packageName + APP_PACKAGE_AI + version;
                sdkClientHeader = packageName + SDK_PACKAGE_AI + "5.15.0";
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
    }


    public IDnowRestInterface getiDnowRestInterface() {
        return iDnowRestInterface;
    }
}
