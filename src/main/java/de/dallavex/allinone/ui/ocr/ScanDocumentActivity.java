/*
 * Checks camera permission, launches DefaultScanActivity for one document side, and passes its
 * result back to its own caller. onCreate reads the key, licensee, document type, side and OCR
 * flag, then hands over to the generated permissions dispatcher. The dispatcher calls back into
 * scanDocument or into one of the dialogs for denial. onActivityResult forwards a successful
 * result with KEY_IS_FRONT added. Any other result code is passed through unchanged.
 */
package de.dallavex.allinone.ui.ocr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.dallavex.allinone.R;
import de.dallavex.ocr.sdk.OcrSettings;
import permissions.dispatcher.PermissionRequest;

public class ScanDocumentActivity extends AppCompatActivity {

  public static final String KEY_IS_FRONT = "KEY_IS_FRONT";
  private static final String KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE";
  private static final String KEY_MICROBLINK_KEY = "KEY_MICROBLINK_KEY";
  private static final String KEY_MICROBLINK_LICENSEE = "KEY_MICROBLINK_LICENSEE";
  public static final String KEY_USE_OCR = "KEY_USE_OCR";
  public static final int OCR_SCAN_FRONT_REQUEST_CODE = 350;
  public static final int OCR_SCAN_BACK_REQUEST_CODE = 351;
  /**
   * This result code is returned when the user declines the camera permission but may still be
   * asked again.
   */
  public static final int PERMISSIONS_DENIED = 22;

  private boolean isFront;
  private String documentType;
  private String microblinkKey;
  private String microblinkLicensee;
  private boolean useOcr;
  private static final String TAG = ScanDocumentActivity.class.getSimpleName();
  private ProgressBar progressBar;

  public static Intent getIntent(Context context, String microblinkKey, String microblinkLicensee, String documentType, boolean isFront, boolean useOcr) {
    Intent intent = new Intent(context, ScanDocumentActivity.class);
    intent.putExtra(KEY_DOCUMENT_TYPE, documentType);
    intent.putExtra(KEY_IS_FRONT, isFront);
    intent.putExtra(KEY_MICROBLINK_KEY, microblinkKey);
    intent.putExtra(KEY_MICROBLINK_LICENSEE, microblinkLicensee);
    intent.putExtra(KEY_USE_OCR, useOcr);
    return intent;
  }

  private void handleScanResult(int resultCode, Intent data){
    if (resultCode == RESULT_OK) {
      // Success adds the side flag to the result data so the caller can tell whether this was the
      // front or the back. The data is touched only on this path, because non-OK results may
      // arrive without an intent.
      data.putExtra(KEY_IS_FRONT, isFront);
      setResult(RESULT_OK, data);
      finish();
    } else {
      // Failure codes from DefaultScanActivity, such as 1 or 2, or RESULT_CANCELED, reach the
      // caller unchanged.
      setResult(resultCode);
      finish();
    }
  }

  private void initViews() {
    progressBar = findViewById(R.id.loadingView);
  }

  public OcrSettings getOcrSettings() {
    return new OcrSettings(microblinkKey, microblinkLicensee, documentType, isFront, 40, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == OCR_SCAN_FRONT_REQUEST_CODE || requestCode == OCR_SCAN_BACK_REQUEST_CODE) {
      handleScanResult(resultCode, data);
    } else {
      // Any other request code ends this activity with result code 1 and logs the unexpected code.
      setResult(1);
      Log.e(TAG, "Scan request returns with wrong requestCode: " + requestCode);
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aio_screen_scan_document);
    setTitle(R.string.itm_ocr_permissions_title);
    initViews();
    documentType = getIntent().getStringExtra(KEY_DOCUMENT_TYPE);
    microblinkKey = getIntent().getStringExtra(KEY_MICROBLINK_KEY);
    microblinkLicensee = getIntent().getStringExtra(KEY_MICROBLINK_LICENSEE);
    isFront = getIntent().getBooleanExtra(KEY_IS_FRONT, true);
    useOcr = getIntent().getBooleanExtra(KEY_USE_OCR, false);
    // Scanning starts only through the dispatcher. It calls scanDocument directly when permission
    // is already granted, and otherwise after the user decides.
    ScanDocumentActivityPermissionsDispatcher.scanDocumentWithPermissionCheck(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ScanDocumentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * This method is package-private so the generated dispatcher in the same package can call it.
   * The same applies to the three show methods below.
   */
  void scanDocument() {
    try {
      Intent intent = DefaultScanActivity.getIntent(ScanDocumentActivity.this, getOcrSettings(), isFront, useOcr);
      if (isFront) {
        startActivityForResult(intent, OCR_SCAN_FRONT_REQUEST_CODE);
      } else {
        if (progressBar != null) {
          progressBar.setVisibility(View.VISIBLE);
        }
        // The back side is launched after a 500 ms delay on the main thread, with the progress bar
        // shown in the meantime. The front side is launched immediately.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
          startActivityForResult(intent, OCR_SCAN_BACK_REQUEST_CODE);
          if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
          }
        }, 500);
      }
    } catch (UnsatisfiedLinkError exception) {
      // If a native library fails to link, the activity finishes without setting a result, so the
      // caller receives RESULT_CANCELED.
      exception.printStackTrace();
      finish();
    }
  }

  void showDeniedForCamera() {
    Toast.makeText(this, R.string.itm_ocr_permissions_denied, Toast.LENGTH_SHORT).show();
    setResult(PERMISSIONS_DENIED);
    finish();
  }

  void showNeverAskForCamera() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.itm_ocr_camera_permission_settings_message)
        .setPositiveButton(R.string.itm_ocr_permissions_settings_confirm, (dialog, which) -> {
          // This opens this app's system settings page and leaves the activity open. That is the
          // only way back once the permission has been permanently denied.
          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          Uri uri = Uri.fromParts("package", getPackageName(), null);
          intent.setData(uri);
          startActivity(intent);
        })
        .setNegativeButton(R.string.itm_ocr_permissions_settings_decline, (dialog, which) -> {
          dialog.dismiss();
          // Declining finishes without a result, so the caller gets RESULT_CANCELED rather than
          // PERMISSIONS_DENIED.
          finish();
        }).show();
  }

  void showRationaleForCamera(final PermissionRequest request) {
    new AlertDialog.Builder(this)
        .setTitle(R.string.itm_ocr_permissions_title)
        .setMessage(R.string.itm_ocr_camera_permission_rationale)
        .setPositiveButton(R.string.itm_ocr_permissions_rationale_confirm, (dialog, button) -> request.proceed())
        .setNegativeButton(R.string.itm_ocr_permissions_rationale_decline, (dialog, button) -> {
              request.cancel();
              finish();
            }
        ).show();
  }
}
