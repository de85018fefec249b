/*
 * Makes sure the camera permission is granted, then launches the scanner for the back of a
 * document, configured from the stored document type. The scanner's reply carries an action code
 * in the "OCR_RESULT_ACTION_KEY" extra, and that code picks the next screen: the manual photo
 * screen or the front scan again. Follow-up screens started with startActivity carry
 * FLAG_ACTIVITY_FORWARD_RESULT, so the result they set reaches this screen's own caller. This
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
import de.dallavex.identityvideo.activity.ocr.documentphoto.PhotoDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.CustomScanActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.utilities.OcrUtils;

public class ScanBackDocumentActivity extends BaseActivity {

    /**
     * Identifies the scanner's reply in onActivityResult.
     */
    private static final int OCR_SCAN_BACK_REQUEST_CODE = 1011;
    private int REQUEST_CODE_PERMISSIONS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_front_document);

        // Runtime permission checks exist only from API 23; below that the camera permission is
        // granted at install, so scanning starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSIONS);
            } else {
                scanBackDocument();
            }
        } else {
            scanBackDocument();
        }
    }

    void scanBackDocument() {
        RecognitionSettings settings = new RecognitionSettings();
        // Passes false where the front scan screen passes true for the same stored document type.
        settings.setRecognizerSettingsArray(OcrUtils.getRecognizerSettings(SharedPreferencesDataStore.getInstance(this).getDocumentType(), false));

        // The reply comes back to onActivityResult under OCR_SCAN_BACK_REQUEST_CODE.
        startActivityForResult(CustomScanActivity.getInstance(this, settings, false), OCR_SCAN_BACK_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // On denial the toast is shown and the permission is requested again while asking is still possible.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanBackDocument();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showNeverAskForCamera();
            } else {
                showDeniedForCamera();
                // Asking again re-enters this method with the same code, so each denial shows the
                // toast and asks again until the user grants or blocks further prompts.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE_PERMISSIONS);
            }
        }
    }

    /**
     * Continues the pending permission request without showing any explanation.
     */
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Shows the same toast as a plain denial.
     */
    void showNeverAskForCamera() {
        showDeniedForCamera();
    }

    void showDeniedForCamera() {
        Toast.makeText(this, R.string.permission_camera_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Goes back by starting the front scan screen afresh, forwarding the result, rather than
        // returning through the back stack.
        startActivity(new Intent(this, ScanFrontDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OCR_SCAN_BACK_REQUEST_CODE) {
            // data can be null when the scanner returns no intent; onOcrBackResult then starts
            // nothing.
            onOcrBackResult(data);
        }
        // Finishes for every request code, after any next screen has already been started.
        finish();
    }

    private void onOcrBackResult(Intent data) {
        if (data != null) {
            // A missing extra reads as 100, which matches no case, so the screen just finishes.
            int resultAction = data.getIntExtra("OCR_RESULT_ACTION_KEY", 100);
            switch (resultAction) {
                // Action 101 opens the manual photo screen and keeps the current photo paths.
                case 101:
                    startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    break;
                // Action 102 returns to the front scan screen.
                case 102:
                    startActivity(new Intent(this, ScanFrontDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    break;
                // Action 103 also opens the manual photo screen, but first clears the paths in
                // OcrPhotoPaths so no earlier photo is carried over.
                case 103:
                    OcrPhotoPaths.clearPhotos();
                    startActivity(new Intent(this, PhotoDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    break;
            }
        }
    }
}
