/*
 * Gets the camera permission and launches the scanner for the front of a document, with recognizer
 * settings chosen from the stored document type. If the scanner's native library cannot be loaded,
 * it falls back to the manual photo screen. The scanner replies with an action code in
 * "OCR_RESULT_ACTION_KEY", and that code picks the next screen: the back scan for non-passports,
 * the manual photo screen for passports or for action 103, or document type selection. Follow-up
 * screens use FLAG_ACTIVITY_FORWARD_RESULT, so their result reaches this screen's caller, and this
 * screen finishes after each scanner reply.
 */
package de.dallavex.identityvideo.activity.ocr;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;

import com.microblink.recognizers.settings.RecognitionSettings;

import de.dallavex.identityvideo.activity.BaseActivity;
import de.dallavex.identityvideo.activity.SelectDocumentTypeActivity;
import de.dallavex.identityvideo.activity.ocr.documentphoto.PhotoDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.CustomScanActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.utilities.OcrUtils;

public class ScanFrontDocumentActivity extends BaseActivity {

    /**
     * Request code for the front scan reply, distinct from the back screen's 1011.
     */
    private static final int OCR_SCAN_FRONT_REQUEST_CODE = 1010;

    private int REQUEST_CODE_PERMISSIONS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_front_document);

        // Below API 23 the permission is granted at install, so the scan starts without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSIONS);
            } else {
                scanFrontDocument();
            }
        } else {
            scanFrontDocument();
        }
    }

    void scanFrontDocument() {
        RecognitionSettings settings = new RecognitionSettings();

        // Falls back to manual photos when the native scanner library is unavailable
        try {
            // Passes true where the back scan screen passes false.
            settings.setRecognizerSettingsArray(OcrUtils.getRecognizerSettings(SharedPreferencesDataStore.getInstance(this).getDocumentType(), true));

            startActivityForResult(CustomScanActivity.getInstance(this, settings, true), OCR_SCAN_FRONT_REQUEST_CODE);
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
            startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanFrontDocument();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showDeniedForCamera();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE_PERMISSIONS);
            } else {
                // Once further prompts are blocked, only the toast is shown and the scanner is
                // never started.
                showNeverAskForCamera();
            }
        }
    }

    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    void showNeverAskForCamera() {
        showDeniedForCamera();
    }

    void showDeniedForCamera() {
        Toast.makeText(this, R.string.permission_camera_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Clears the stored photo paths so a newly chosen document type starts without old photos.
        // This method does not finish the screen itself; when reached through action 102, the
        // finish in onActivityResult closes it afterwards.
        OcrPhotoPaths.clearPhotos();
        startActivity(new Intent(this, SelectDocumentTypeActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OCR_SCAN_FRONT_REQUEST_CODE) {
            onOcrFrontResult(data);
        }
        // Finishes after every reply, once the next screen has been started.
        finish();
    }

    private void onOcrFrontResult(Intent data) {
        if (data != null) {
            // The default 100 matches no case, so a missing extra only finishes the screen.
            int resultAction = data.getIntExtra("OCR_RESULT_ACTION_KEY", 100);
            switch (resultAction) {
                case 101:
                    // Passports skip the back scan and go straight to manual photos, where the
                    // back frame is also hidden for them; every other type continues to
                    // ScanBackDocumentActivity.
                    if (isPassport(SharedPreferencesDataStore.getInstance(ScanFrontDocumentActivity.this).getDocumentType()))
                        startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    else
                        startActivity(new Intent(this, ScanBackDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    break;
                case 102:
                    // Reuses the back-button path: clears the photos and opens document type
                    // selection.
                    onBackPressed();
                    break;
                case 103:
                    startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    break;
            }
        }
    }

    /**
     * Compares against three exact strings; any other value, including null, counts as not a
     * passport.
     */
    private boolean isPassport(String documentType) {
        return "GERMAN_PASSPORT".equals(documentType) || "EU_PASSPORT".equals(documentType) || "NO_EU_PASSPORT".equals(documentType);
    }

}
