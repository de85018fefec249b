/*
 * Builds one Retrofit instance for a given base URL, backed by an OkHttp client that stamps every
 * request with a User-Agent header describing the app and device. The constructor first reads
 * package, OS and device data into fields, then creates the upload interceptor, and only then
 * builds the client, because the client captures both that interceptor instance and headerValue.
 * Callers take the result from getRetrofit and can attach an upload listener afterwards through
 * the same interceptor.
 */
package de.dallavex.eidsdk.api.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dallavex.eidsdk.api.retrofit.interfaces.IUploadListener;
import de.dallavex.eidsdk.api.retrofit.upload.UploadProgressInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
	////////////////////////  CONSTANTS  ///////////////////////

	private static final int TIMEOUT = 30;

	////////////////////////  PRIVATE MEMBERS  ///////////////////////

	String appVersion;
	String osVersion;
	String deviceName;
	private Retrofit retrofit;
	private UploadProgressInterceptor upLoadProgressInterceptor;
	String headerValue;

	///////////////////////  CONSTRUCTOR  ///////////////////////

	public RetrofitProvider(String baseUrl, Context context) {

		// If the package lookup fails, all four descriptive fields stay null and construction goes
		// on.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = pInfo.versionName;
			osVersion = "Android " + android.os.Build.VERSION.RELEASE;
			deviceName = android.os.Build.MANUFACTURER + " "  + android.os.Build.MODEL;
			// Example: package a.b, versionName 1.0 and release 14 give "packageName=a.b ,
			// appVersion=1.0 , osVersion=Android 14 , deviceName=<manufacturer> <model>".
			headerValue = "packageName="+context.getPackageName()+" , appVersion="+appVersion+" , osVersion="+osVersion +" , deviceName="+deviceName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		upLoadProgressInterceptor = new UploadProgressInterceptor();

		retrofit = provideRetrofit(provideOkHttpClient(), GsonConverterFactory.create(provideGson()), baseUrl, context);
	}

	private HttpLoggingInterceptor loggingInterceptor() {
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		// Level NONE makes this interceptor log nothing.
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		return httpLoggingInterceptor;
	}

	private Gson provideGson() {
		return new GsonBuilder().create();
	}

	private OkHttpClient provideOkHttpClient() {

		OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
		// Application interceptors run in the order they are added, so the logging one sees each
		// request before the User-Agent header below is set; the 30-second timeouts apply
		// separately to connect, write and read.
		okHttpClientBuilder.addInterceptor(loggingInterceptor())
				.addInterceptor(upLoadProgressInterceptor)
				.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT, TimeUnit.SECONDS)
				.readTimeout(TIMEOUT, TimeUnit.SECONDS)
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Interceptor.Chain chain) throws IOException {

						Request request = chain.request();

						// header() replaces any User-Agent already present; the method and body
						// are carried over unchanged.
						Request.Builder builder = request.newBuilder()
								.header("User-Agent",headerValue)
								.method(request.method(),request.body());

						return chain.proceed(builder.build());
					}
				})
				.build();

		return okHttpClientBuilder.build();
	}

	private Retrofit provideRetrofit(OkHttpClient OKHttpClient, GsonConverterFactory gsonConverterFactory, String baseUrl, Context context) {
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(gsonConverterFactory)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(OKHttpClient)
				// Callbacks of enqueued calls touch views: deliver them on the main thread, as
				// Retrofit's own Android platform does on a device.
				.callbackExecutor(ContextCompat.getMainExecutor(context))
				.build();
	}


	///////////////////////  GETTER & SETTER  ///////////////////////

	public Retrofit getRetrofit() {
		return retrofit;
	}

	/**
	 * Delegates to the interceptor instance the client was built with, so the listener is attached
	 * to the one actually in the chain.
	 */
	public void setUploadListener(IUploadListener listener) {
		upLoadProgressInterceptor.setUploadListener(listener);
	}
}
