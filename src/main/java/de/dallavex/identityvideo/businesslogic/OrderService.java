/*
 * Builds the photo-upload and session-creation calls on the injected API client, subscribing both
 * on the io scheduler; a null photo short-circuits to a locally built response.
 */
package de.dallavex.identityvideo.businesslogic;

import android.util.Log;

import de.dallavex.identityvideo.retrofit.RetrofitPosOcrApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OrderService {

	private RetrofitPosOcrApi sDirektApi;

	public OrderService(RetrofitPosOcrApi sDirektApi) {
		this.sDirektApi = sDirektApi;
	}

	public Observable<CustomerPhotoResponse> sendCustomerPhoto(String identificationHash, String photoData, String category) {
		// if no image - keep hash
		if (photoData == null) {
			// With no photo nothing is sent: the caller still receives one response carrying the
			// hash it passed in, emitted without any network call.
			CustomerPhotoResponse cpr = new CustomerPhotoResponse();
			cpr.identificationHash = identificationHash;
			return Observable.just(cpr);
		}

		// else send photo
		return sDirektApi
				.sendCustomerPhoto(
						identificationHash,
						createCustomerPhotoRequest(photoData, category)
				)
				.subscribeOn(Schedulers.io());
	}

	public Observable<SessionInfoResponse> createSession(String id_hash) {
		return sDirektApi
				.createSession(new SessionInfoRequest(id_hash))
				.subscribeOn(Schedulers.io());
	}

	/**
	 * Copies both strings into the request unchanged; nothing is validated or encoded here, and
	 * the category is logged at debug level.
	 */
	private CustomerPhotoRequest createCustomerPhotoRequest(String base64data, String photoCategory) {
		CustomerPhotoRequest cpr = new CustomerPhotoRequest();
		cpr.screenshot = base64data;
		cpr.category = photoCategory;

		Log.d("OrderService","Photo type: " + photoCategory);

		return cpr;
	}
}
