package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import de.dallavex.identityvideo.PermissionUtil;
import de.dallavex.identityvideo.sdk.R;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks for the given permissions and finishes with RESULT_OK once all are granted. A refusal shows
 * the rationale (ask again) or, when the system will not ask again, the settings text (open the
 * app's settings); closing that dialog finishes with RESULT_CANCELED.
 */
public class PermissionsActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_RATIONALE = "rationale";
    private static final String EXTRA_SETTINGS = "settings";
    private static final int REQUEST = 1;

    private String[] permissions;

    public static Intent getIntent(Context context, String[] permissions, String rationale, String settings) {
        return new Intent(context, PermissionsActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_RATIONALE, rationale)
                .putExtra(EXTRA_SETTINGS, settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        request();
    }

    private void request() {
        if (PermissionUtil.hasSelfPermissions(this, permissions)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        if (PermissionUtils.verifyPermissions(grantResults)) {
            setResult(RESULT_OK);
            finish();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
            new AlertDialog.Builder(this)
                    .setMessage(getIntent().getStringExtra(EXTRA_RATIONALE))
                    .setCancelable(false)
                    .setPositiveButton(R.string.itm_vsdk_generic_ok, (dialog, which) -> request())
                    .setNegativeButton(R.string.itm_vsdk_generic_back, (dialog, which) -> cancel())
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(getIntent().getStringExtra(EXTRA_SETTINGS))
                    .setCancelable(false)
                    .setPositiveButton(R.string.itm_vsdk_generic_ok, (dialog, which) -> {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                        cancel();
                    })
                    .setNegativeButton(R.string.itm_vsdk_generic_back, (dialog, which) -> cancel())
                    .show();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
