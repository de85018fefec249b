/*
 * Scans QR codes with the Play Services vision camera and returns a surname and shortcode to the
 * caller as RESULT_OK extras. The detector, camera source and surface callback are rebuilt in each
 * onResume and released in onPause. The camera starts when the surface is created, or straight
 * from onResume if the surface already exists and permission is granted. A frame is handled only
 * while pauseScanning is false. A code containing "ident/" sends the following text to the
 * credentials API, whose callback either finishes with the returned names or shows a toast and
 * re-enables scanning. A "surname:code" value is returned directly, and any other code raises a
 * single invalid-code dialog.
 */
package de.dallavex.identityvideo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import de.dallavex.identityvideo.network.IIdentityApi;
import de.dallavex.identityvideo.network.RetrofitClient;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;
import de.dallavex.identityvideo.sdk.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanQrCodeActivity extends BaseActivity {

	/**
	 * These result keys are filled either from the scanned text itself or from the credentials API
	 * response.
	 */
	public static final String KEY_SURNAME = "surname";
	public static final String KEY_SHORTCODE = "shortcode";

	private static final String TAG = ScanQrCodeActivity.class.getSimpleName();
	private static final String SEPARATOR = ":";
	private static final String URL_SEPARATOR = "ident/";

	/**
	 * This request code is passed with the camera permission request in startQRCodeScan.
	 */
	public static final int REQUEST_CAMERA_PERMISSION = 201;
	public static final int REQUEST_SCAN_QR_CODE = 202;

	private CameraSource cameraSource;
	private SurfaceHolder.Callback surfaceCallback;
	SurfaceView surfaceView;
	String qrCodeData = "";
	/**
	 * Set true after the dialog is shown and false when its OK button is pressed, so invalid
	 * frames do not stack several dialogs.
	 */
	boolean isAlertDialogShowing = false;
	private boolean pauseScanning = false;

	/**
	 * The flag is checked on the detector thread to avoid posting at all, then again on the UI
	 * thread, because several posts can queue before the first dialog sets it.
	 */
	private void checkInvalidQrCodeDialogShowing() {
		if (!(isAlertDialogShowing)) {
			runOnUiThread(() -> {
				if (!(isAlertDialogShowing)) {
					invalidQrCodeDialog(ScanQrCodeActivity.this);
				}
			});
		}
	}

	public static Intent getIntent(Context context) {
		return new Intent(context, ScanQrCodeActivity.class);
	}

	/**
	 * A new detector and camera source are built on every resume because onPause releases the
	 * previous camera source.
	 */
	private void initialiseDetectorsAndSources() {

		Detector<Barcode> detector = new BarcodeDetector.Builder(this)
			.setBarcodeFormats(Barcode.QR_CODE)
			.build();

		cameraSource = new CameraSource.Builder(this, detector)
				.setRequestedPreviewSize(1920, 1080)
				.setAutoFocusEnabled(true)
				.build();

		surfaceCallback = new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				startQRCodeScan();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				cameraSource.stop();
			}
		};
		surfaceView.getHolder().addCallback(surfaceCallback);

		detector.setProcessor(new Detector.Processor<Barcode>() {
			@Override
			public void receiveDetections(Detector.Detections<Barcode> detections) {
				SparseArray<?> barcodes = detections.getDetectedItems();
				// Frames with no QR code are ignored without touching the pause flag.
				if (barcodes.size() != 0) {
					// Only the first barcode in the frame is read, and the flag blocks later
					// frames while this one is handled.
					if (!isPauseScanning()) {
						setPauseScanning(true);
						qrCodeData = ((Barcode)barcodes.valueAt(0)).rawValue;
						// The URL form is tested before the colon form, so a URL whose scheme
						// contains ":" still takes the API path. For example, "x/ident/ABC" gives
						// urlSplit[1] = "ABC".
						if (qrCodeData.contains(URL_SEPARATOR)) {
							String[] urlSplit = qrCodeData.split(URL_SEPARATOR);
							// A value ending in "ident/" splits to one element because trailing
							// empty strings are dropped, and is rejected.
							if (urlSplit.length > 1) {
								String selectId = urlSplit[1];
								// scanning resumes once the credentials request has completed
								storeUserCredentials(selectId);
								return;
							} else {
								onInvalidQrCode();
							}
						} else if (qrCodeData.contains(SEPARATOR)) {
							String[] stringSplit = qrCodeData.split(SEPARATOR);
							// "Doe:AB123" gives surname "Doe" and shortcode "AB123", while
							// "Doe:AB12" is rejected. In "a:b:c" only "a" and "b" are used.
							if (stringSplit.length > 1 && stringSplit[1].length() == 5) {
								Intent result = new Intent();
								result.putExtra(KEY_SURNAME, stringSplit[0]);
								result.putExtra(KEY_SHORTCODE, stringSplit[1]);

								setResult(RESULT_OK, result);
								finish();
							} else {
								onInvalidQrCode();
							}
						} else {
							onInvalidQrCode();
						}
						setPauseScanning(false);
					}
				}
			}

			@Override
			public void release() {

			}
		});
	}

	/**
	 * The dialog cannot be cancelled, so only OK dismisses it, and that is the one place that
	 * resets isAlertDialogShowing.
	 */
	private void invalidQrCodeDialog(Context context) {
		String message = context.getString(R.string.itm_vsdk_invalid_qr_code);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.itm_vsdk_generic_ok), (dialog, which) -> {
					dialog.cancel();
					isAlertDialogShowing = false;
				});
		dialogBuilder.create().show();
		isAlertDialogShowing = true;
	}

	private void onInvalidQrCode() {
		checkInvalidQrCodeDialogShowing();
	}

	/**
	 * Without camera permission the request is raised instead. A failure to start the camera is
	 * only printed.
	 */
	private void startQRCodeScan() {
		try {
			if (ContextCompat.checkSelfPermission(ScanQrCodeActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				cameraSource.start(surfaceView.getHolder());
			} else {
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void storeUserCredentials(String selectId) {
		RetrofitClient.Companion.getRetrofitObjectForMobile().create(IIdentityApi.class)
				.getUserCredentials(new TranslateCredentialsRequest(selectId)).enqueue(new TranslateCredentialsCallback(selectId));
	}

	@Override
	protected boolean keepScreenOn() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.itm_vsdk_activity_scan_qrcode);

		surfaceView = findViewById(R.id.surfaceView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaching the callback keeps only the one added by the next onResume registered, and
		// pauseScanning blocks detections until then.
		surfaceView.getHolder().removeCallback(surfaceCallback);
		cameraSource.release();
		pauseScanning = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		initialiseDetectorsAndSources();
		pauseScanning = false;
		// The surface can outlive a pause, for example behind the permission dialog, and then no
		// creation callback follows.
		Surface surface = surfaceView.getHolder().getSurface();
		// Because of the permission check, onResume only starts an already-permitted camera and
		// never raises the permission request itself; surfaceCreated does that.
		if (surface != null && surface.isValid()
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			startQRCodeScan();
		}
	}

	private boolean isPauseScanning() {
		return pauseScanning;
	}

	private void setPauseScanning(boolean value) {
		this.pauseScanning = value;
	}

	// ______________________________ retrofit ___________________________________________________________


	private class TranslateCredentialsCallback implements Callback<TranslateCredentialsResponse> {

		private final String selectId;

		public TranslateCredentialsCallback(String selectId) {
			this.selectId = selectId;
		}

		@Override
		public void onFailure(Call<TranslateCredentialsResponse> call, Throwable t) {
			// After a network failure scanning is re-enabled, so the same code can be read again.
			Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_failed_netowrk_call, Toast.LENGTH_LONG).show();
			setPauseScanning(false);
		}

		@Override
		public void onResponse(Call<TranslateCredentialsResponse> call, Response<TranslateCredentialsResponse> response) {
			// Status codes other than 200, 404 and 409 show nothing and just re-enable scanning.
			switch (response.code()) {
				case 200: {
					// A 200 response with no body or no order id is reported like a 404.
					if (response.body() != null && response.body().getOrderid() != null) {
						TranslateCredentialsResponse resp = response.body();

						Intent result = new Intent();
						result.putExtra(KEY_SURNAME, resp.getSurname());
						result.putExtra(KEY_SHORTCODE, resp.getShortCode());

						setResult(RESULT_OK, result);
						finish();
						// Returning here skips re-enabling scanning, so no further codes are
						// handled while the activity finishes.
						return;
					} else {
						Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_failed_to_find_order_for_url, Toast.LENGTH_LONG).show();
					}
					break;
				}
				case 404: {
					Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_failed_to_find_order_for_url, Toast.LENGTH_LONG).show();
					break;
				}
				case 409: {
					Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_welcome_credentials_error_conducted, Toast.LENGTH_LONG).show();
					break;
				}
			}
			setPauseScanning(false);
		}
	}
}
