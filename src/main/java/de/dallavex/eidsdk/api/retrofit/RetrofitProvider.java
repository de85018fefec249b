package de.dallavex.eidsdk.api.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.d;
import com.google.gson.e;

import de.dallavex.eidsdk.api.retrofit.interfaces.IUploadListener;
import de.dallavex.eidsdk.api.retrofit.upload.UploadProgressInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.B;
import okhttp3.D;
import okhttp3.w;
import okhttp3.z;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit instance per provider, whose client tags every request with device and app
 * details and reports upload progress.
 */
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

		// If the package lookup fails, appVersion, osVersion, deviceName and headerValue all stay
		// null, because they are assigned only inside this try.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = pInfo.versionName;
			osVersion = "Android " + android.os.Build.VERSION.RELEASE;
			deviceName = android.os.Build.MANUFACTURER + " "  + android.os.Build.MODEL;
			// For example: "packageName=app.pkg , appVersion=1.2 , osVersion=Android 13 ,
			// deviceName=Maker Model1".
			headerValue = "packageName="+context.getPackageName()+" , appVersion="+appVersion+" , osVersion="+osVersion +" , deviceName="+deviceName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Must be created before provideOkHttpClient runs, because that method adds this field to
		// the client.
		upLoadProgressInterceptor = new UploadProgressInterceptor();

		retrofit = provideRetrofit(provideOkHttpClient(), GsonConverterFactory.create(provideGson()), baseUrl, context);
	}

	private HttpLoggingInterceptor loggingInterceptor() {
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		// The interceptor is still added to the client, but Level.NONE makes it log nothing.
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		return httpLoggingInterceptor;
	}

	private d provideGson() {
		return new e().b();
	}

	private z provideOkHttpClient() {

		z.a okHttpClientBuilder = new z.a();
		// TIMEOUT of 30 seconds is passed to three separate builder settings.
		okHttpClientBuilder.a(loggingInterceptor())
				.a(upLoadProgressInterceptor)
				.c(TIMEOUT, TimeUnit.SECONDS)
				.U(TIMEOUT, TimeUnit.SECONDS)
				.L(TIMEOUT, TimeUnit.SECONDS)
				.a(new w() {
					@Override
					public D intercept(w.a chain) throws IOException {

						B request = chain.request();

						// Every outgoing request is rebuilt with the User-Agent header set to
						// headerValue.
						B.a builder = request.h()
								.f("User-Agent",headerValue)
								.h(request.g(),request.a());

						return chain.a(builder.b());
					}
				})
				.b();

		return okHttpClientBuilder.b();
	}

	private Retrofit provideRetrofit(z OKHttpClient, GsonConverterFactory gsonConverterFactory, String baseUrl, Context context) {
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(gsonConverterFactory)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(OKHttpClient)
				.build();
	}


	///////////////////////  GETTER & SETTER  ///////////////////////

	public Retrofit getRetrofit() {
		return retrofit;
	}

	/**
	 * Goes to the one interceptor held by this provider's client, so it covers uploads made
	 * through getRetrofit().
	 */
	public void setUploadListener(IUploadListener listener) {
		upLoadProgressInterceptor.setUploadListener(listener);
	}
}
