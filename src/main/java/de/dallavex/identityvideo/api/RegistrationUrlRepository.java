/*
 * Resolves the registration URL and caches it in a static field, so it is shared by every instance
 * for the life of the process. When nothing is cached, the URL is fetched over the network and the
 * callback runs later from Retrofit's enqueue; when a value is cached, the callback runs at once.
 * Failures and non-200 responses hand the callback a fixed fallback URL.
 */
package de.dallavex.identityvideo.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationUrlRepository {
	private static final String TAG = "RegistrationUrlRepository";

	private static String registrationUrl;

	public void getRegistrationUrl(final IRegistrationRepositoryCallback callback) {
		// An empty cached string counts as missing and triggers another fetch.
		if (registrationUrl == null || registrationUrl.isEmpty()) {
			IdentityApi identityApi = new IdentityApiProvider().getIdentityApi();
			identityApi.getRegistationUrl().enqueue(new Callback<RegistrationUrlResponse>() {
				@Override
				public void onResponse(Call<RegistrationUrlResponse> call, Response<RegistrationUrlResponse> response) {
					String registrationUrlResult = "https://www.mobilecarrier.example/simcard/register"; // fallback url
					// Only a 200 response is cached; any other code uses the fallback without
					// caching it, so the next call fetches again.
					if (response.code() == 200) {
						registrationUrl = new RegistrationUrlExtractor().getRegistrationUrl(response.body());
						registrationUrlResult = registrationUrl;
					}
					callback.onCompleted(registrationUrlResult);
				}

				@Override
				public void onFailure(Call<RegistrationUrlResponse> call, Throwable t) {
					Log.d(TAG, "Can\'t load registration URL from backend. Using fallback URL.");
					String url = "https://www.mobilecarrier.example/simcard/register"; // fallback url
					callback.onCompleted(url);
				}
			});
		} else {
			callback.onCompleted(registrationUrl);
		}
	}

	public interface IRegistrationRepositoryCallback {
		void onCompleted(String registrationUrl);
	}
}
