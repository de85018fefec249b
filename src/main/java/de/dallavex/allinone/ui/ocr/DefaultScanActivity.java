/*
 * Runs the camera scan for one side of an identity document and returns the recognised data and
 * image paths to the activity that started it. The launching intent carries the settings, the side
 * and the OCR flag, and that same intent comes back as the result. Scanning starts paused. An info
 * dialog resumes it and starts the timeout when the user confirms it. When the scan finishes, the
 * library callbacks fill one OcrResult, which passOcrDataAndFinishActivity attaches under
 * "OCR_RESULT" before the activity closes. Errors and timeouts close it with their own numeric
 * result codes instead.
 */
package de.dallavex.allinone.ui.ocr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.microblink.blinkid.hardware.orientation.Orientation;

import de.dallavex.allinone.R;
import de.dallavex.ocr.sdk.OcrOrientationSettings;
import de.dallavex.ocr.sdk.OcrResult;
import de.dallavex.ocr.sdk.OcrSettings;
import de.dallavex.ocr.utils.OcrUtils;
import de.dallavex.ocr.utils.ScannedData;
import de.dallavex.ocr.view.OcrScanActivity;

public class DefaultScanActivity extends OcrScanActivity {

  /**
   * These request codes use the same values as the ones in ScanDocumentActivity, which is the
   * caller that launches this screen.
   */
  public static final int OCR_SCAN_FRONT_REQUEST_CODE = 350;
  public static final int OCR_SCAN_BACK_REQUEST_CODE = 351;

  public static final int OCR_RESULT_GO_NEXT = 101;
  public static final String OCR_RESULT_ACTION_KEY = "OCR_RESULT_ACTION_KEY";

  private static final String OCR_SETTINGS = "OCR_SETTINGS";
  private static final String KEY_IS_FRONT = "KEY_IS_FRONT";
  private static final String KEY_USE_OCR = "KEY_USE_OCR";

  private static final String TAG = DefaultScanActivity.class.getSimpleName();

  private OcrSettings ocrSettings;
  private OcrResult ocrResult;
  private boolean isFront;
  private boolean useOcr;

  @Override
  public void onOcrScanningDone(ScannedData scannedData, String photoPath) {
    // Used for single-sided scans. If the result is not valid, finishOcr does nothing and the
    // activity stays open, with RESULT_OK already set on the plain launching intent.
    ocrResult.setScannedData(scannedData);
    ocrResult.setDocumentType(ocrSettings.getDocumentType());
    ocrResult.setImagePath(photoPath);
    setResult(RESULT_OK, getIntent());
    finishOcr();
  }

  @Override
  public void onOcrScanningDone(ScannedData scannedData, String photoPath, String backImagePath) {
    // Used for two-sided scans. It is the same as the single-sided callback, but it also records
    // the back image path.
    ocrResult.setScannedData(scannedData);
    ocrResult.setDocumentType(ocrSettings.getDocumentType());
    ocrResult.setImagePath(photoPath);
    ocrResult.setBackImagePath(backImagePath);
    setResult(RESULT_OK, getIntent());
    finishOcr();
  }

  @Override
  protected OcrOrientationSettings orientationSettings() {
    return new OcrOrientationSettings(false, Orientation.ORIENTATION_PORTRAIT);
  }

  @Override
  protected OcrSettings ocrSettings() {
    return ocrSettings;
  }

  @Override
  public void onBackPressed() {
    // The back key cancels the scan with RESULT_CANCELED and returns no OCR data.
    clearPhotoAndFinishTheActivity();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The settings are read before super.onCreate, so ocrSettings() can already return them if the
    // base class asks for them while it is being created.
    ocrSettings = getIntent().getParcelableExtra(OCR_SETTINGS);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aio_screen_default_scan);
    ocrResult = new OcrResult();
    isFront = getIntent().getBooleanExtra(KEY_IS_FRONT, true);
    useOcr = getIntent().getBooleanExtra(KEY_USE_OCR, false);
    // The toolbar title and the info dialog are set up only while the base class reports an active
    // license.
    if (isMicroblinkLicenseActive) {
      setupToolbar();
      initPopUp();
    }
    // Scanning stays paused until the user confirms the dialog from showPopUp, whose button calls
    // resumeScan.
    pauseScan();

  }

  @Override
  protected void onFirstSideScanned() {
    // After the first side, the screen switches to the back side. The title and dialog are rebuilt
    // on the UI thread because both touch views.
    isFront = false;
    runOnUiThread(this::setupToolbar);
    runOnUiThread(this::initPopUp);
  }

  @Override
  public void onManualPhotoSaved(String photoPath) {
    // A manually taken photo skips the validity check and is returned with result code 4 inside
    // the OcrResult.
    ocrResult.setImagePath(photoPath);
    finishOcrAfterManualScan();
  }

  @Override
  public void onMicroblinkError(Throwable e) {
    Toast.makeText(this, R.string.ocr_defaultscan_error, Toast.LENGTH_SHORT).show();
    // Error code 1 is passed as the activity result code, so the caller sees 1 rather than
    // RESULT_CANCELED.
    finishWithCancel(1);
  }

  @Override
  public void onOcrScanningTimeout() {
    // A timeout returns activity result code 2.
    finishWithCancel(2);
  }

  @Override
  public void onUnrecoverableError(Throwable e) {

  }

  @Override
  protected void finishWithCancel(int errorCode) {
    setResult(errorCode);
    finish();
  }

  private void clearPhotoAndFinishTheActivity() {
    setResult(RESULT_CANCELED, getIntent());
    finish();
  }

  private void finishOcr() {
    // If the collected data does not pass isValid, the result is not sent and the activity is not
    // finished.
    if (!ocrResult.isValid()) {
      return;
    }
    ocrResult.setResultCode(RESULT_OK);
    passOcrDataAndFinishActivity();
  }

  private void finishOcrAfterManualScan() {
    ocrResult.setResultCode(4);
    passOcrDataAndFinishActivity();
  }

  /**
   * This static factory is the intended way to launch this activity, because onCreate reads
   * exactly these three extras.
   */
  public static Intent getIntent(Context packageContext, OcrSettings ocrSettings, boolean isFront, boolean useOcr) {
    Intent intent = new Intent(packageContext, DefaultScanActivity.class);
    intent.putExtra(OCR_SETTINGS, ocrSettings);
    intent.putExtra(KEY_IS_FRONT, isFront);
    intent.putExtra(KEY_USE_OCR, useOcr);
    return intent;
  }

  private void initPopUp() {
    String documentType = ocrSettings.getDocumentType();
    // The passport front and non-passport front and back each get their own text. A passport back
    // side matches no branch: it logs a warning and falls back to the generic front text.
    CharSequence infoText = getString(R.string.itm_ocr_overlay_front_alert);

    if (OcrUtils.isPassport(documentType) && isFront) {
      infoText = getString(R.string.itm_ocr_overlay_front_alert_passport);
    } else if (!OcrUtils.isPassport(documentType) && isFront) {
      infoText = getString(R.string.itm_ocr_overlay_front_alert);
    } else if (!OcrUtils.isPassport(documentType) && !isFront) {
      infoText = Html.fromHtml(getString(R.string.itm_ocr_overlay_back_alert));
    } else {
      Log.w(TAG, "Incorrect documentType: " + documentType + "\n or side of document: " + isFront);
    }

    showPopUp(infoText);
  }

  private void passOcrDataAndFinishActivity() {
    // The launching intent is reused as the result, so the caller receives the original extras
    // plus OCR_RESULT and the action key.
    Intent resultIntent = getIntent();
    resultIntent.putExtra("OCR_RESULT", ocrResult);
    resultIntent.putExtra(OCR_RESULT_ACTION_KEY, OCR_RESULT_GO_NEXT);
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  private void setupToolbar() {
    setTitle(getToolbarTitle());
  }

  private void showPopUp(CharSequence infoText) {
    AlertDialog.Builder builder = new AlertDialog.Builder(DefaultScanActivity.this);
    View dialogView = getLayoutInflater().inflate(R.layout.aio_fragment_scan_info, null);
    TextView textView = dialogView.findViewById(R.id.dialog_fragment_text_view);
    // A spannable copy is kept so that the text between asterisks can be coloured.
    Spannable WordtoSpan = new Spannable.Factory().newSpannable(infoText);
    int[] attrs = new int[]{R.attr.colorAccent};
    TypedValue typedValue = new TypedValue();
    int accentColorPrimary = typedValue.data;
    TypedArray accentColorPrimaryArray = obtainStyledAttributes(accentColorPrimary, attrs);
    // The accent colour is read from the theme attribute, with 0 as the fallback if it cannot be
    // resolved.
    int textColorAccent = accentColorPrimaryArray.getColor(0,0);
    accentColorPrimaryArray.recycle();
    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(textColorAccent);
    if (infoText != null && !infoText.toString().isEmpty() && infoText.toString().contains("*")) {
      // The span runs from the first '*' to the last '*', both included. For example, "Scan the
      // *front* side" colours indices 9 to 15 (end 16). If there is a single '*', only that one
      // character is coloured.
      WordtoSpan.setSpan(highlightSpan, infoText.toString().indexOf("*"), infoText.toString().lastIndexOf("*") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(WordtoSpan);
    } else {
      textView.setText(infoText);
    }

    textView.setGravity(Gravity.CENTER_VERTICAL);
    // Confirming resumes the paused scan and only then starts the timeout, so the time spent
    // reading the dialog does not count.
    builder.setPositiveButton(R.string.itm_ocr_confirm, (dialogInterface, id) -> {
      resumeScan();
      startCountingTimeout();
    });
    builder.setView(dialogView);
    AlertDialog dialog = builder.create();
    dialog.show();

    // The button is looked up after show(), because the dialog creates its buttons only at that
    // point. It is then stretched to the full dialog width.
    Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    btnPositive.setLayoutParams(layoutParams);
  }

  public String getToolbarTitle() {
    // Passport scans always use the passport header, whatever the side.
    if (OcrUtils.isPassport(ocrSettings.getDocumentType())) {
      return getString(R.string.itm_ocr_overlay_header_passport);
    }

    if (isFront) {
      return getString(R.string.itm_ocr_overlay_header_front);
    }

    return getString(R.string.itm_ocr_overlay_header_back);
  }
}
