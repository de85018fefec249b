package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import de.dallavex.identityvideo.activity.identification.IdentificationConnectionRequest;
import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.network.OrderData;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.network.WorkflowType;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityStartBinding;
import de.dallavex.identityvideo.usecases.SendTranslateCredentialsUseCase;
import de.dallavex.identityvideo.utils.DialogUtils;
import de.dallavex.identityvideo.utils.DialogsUtilsImprint;

import kotlin.Unit;
import permissions.dispatcher.PermissionRequest;

/**
 * Start screen: logs in with surname and short code (typed, or read from a QR code), or at once
 * with the long code the host passed, then goes on by the order's workflow: OCREID takes the
 * document photos first, any other workflow goes to the network test and the video call.
 */
public class StartActivity extends AppCompatActivity implements IdentificationConnectionRequest.IdentificationLoginCallback {

    private static final String EXTRA_LONG_CODE = "long_code";
    private static final int REQUEST_SCAN_QR_CODE = 1;
    private static final int REQUEST_IDENTIFICATION = 2;

    /** The last credentials typed; cleared when an identification ends. */
    public static String LAST_SURNAME;
    public static String LAST_PASSWORD;
    /** User-Agent of the mobile API calls. */
    public static String headerValue = "osVersion=" + Build.VERSION.RELEASE + " , deviceName=" + Build.MODEL;

    private ItmVsdkActivityStartBinding binding;
    private String identificationHash;

    public static Intent getIntent(Context context, String longCode) {
        return new Intent(context, StartActivity.class).putExtra(EXTRA_LONG_CODE, longCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItmVsdkActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!headerValue.startsWith("packageName=")) {
            headerValue = "packageName=" + getPackageName() + " , " + headerValue;
        }

        IdentityVideoParams params = IdentityVideoSDK.getInstance().getParams();
        binding.btQrScan.setVisibility(params.isQrScanEnable() ? View.VISIBLE : View.GONE);
        binding.termsView.setVisibility(params.isTermsViewEnable() ? View.VISIBLE : View.GONE);
        binding.tvImprint.setVisibility(params.isImprintEnable() ? View.VISIBLE : View.GONE);
        binding.editLastname.setText(LAST_SURNAME);
        binding.editCode.setText(LAST_PASSWORD);
        binding.btnStart.setOnClickListener(v -> login(binding.editLastname.getText().toString().trim(),
                binding.editCode.getText().toString().trim()));
        binding.btQrScan.setOnClickListener(v -> startActivityForResult(new Intent(this, ScanQrCodeActivity.class), REQUEST_SCAN_QR_CODE));
        binding.tvImprint.setOnClickListener(v -> new DialogsUtilsImprint().showInfo(this));

        String longCode = getIntent().getStringExtra(EXTRA_LONG_CODE);
        if (savedInstanceState == null && !TextUtils.isEmpty(longCode)) {
            loginWithLongCode(longCode);
        }
    }

    private void login(String surname, String shortCode) {
        if (binding.termsView.getVisibility() == View.VISIBLE && !binding.termsCheckbox.isChecked()) {
            DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_welcome_terms_error, null);
            return;
        }
        LAST_SURNAME = surname;
        LAST_PASSWORD = shortCode;
        binding.btnStart.setEnabled(false);
        new IdentificationConnectionRequest().login(surname, shortCode, this);
    }

    private void loginWithLongCode(String longCode) {
        binding.btnStart.setEnabled(false);
        new SendTranslateCredentialsUseCase(null, response -> {
            TranslateCredentialsResponse translated = (TranslateCredentialsResponse) response;
            new IdentificationConnectionRequest().handleIdvosResponse(translated.getOrderid(), translated.getLongcode(), translated.getPurpose(), this);
            return Unit.INSTANCE;
        }, error -> {
            onLoginError(0, null);
            return Unit.INSTANCE;
        }).execute(new TranslateCredentialsRequest(longCode, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN_QR_CODE && resultCode == RESULT_OK && data != null) {
            binding.editLastname.setText(data.getStringExtra(ScanQrCodeActivity.KEY_SURNAME));
            binding.editCode.setText(data.getStringExtra(ScanQrCodeActivity.KEY_SHORTCODE));
            login(data.getStringExtra(ScanQrCodeActivity.KEY_SURNAME), data.getStringExtra(ScanQrCodeActivity.KEY_SHORTCODE));
        } else if (requestCode == REQUEST_IDENTIFICATION && data != null) {
            // the call's result goes to the host; the result screen follows when the params ask for it
            setResult(resultCode, data);
            IdentificationResult result = data.getParcelableExtra(IdentificationResult.IDENTIFICATION_RESULT);
            if (IdentityVideoSDK.getInstance().getParams().isVerificationResultViewRequired() && result != null) {
                startActivity(VerificationResultActivity.getIntent(this, null, result.isSuccessful()));
            }
            finish();
        }
    }

    /** The translate step answers on a network thread; the screen goes on on its own. */
    @Override
    public void onLoginSuccess(OrderData data) {
        runOnUiThread(() -> goOn(data));
    }

    private void goOn(OrderData data) {
        binding.btnStart.setEnabled(true);
        if (data.getVideoApiBase() != null) {
            UrlConfig.Vos.videoApiBase = data.getVideoApiBase();
        }
        identificationHash = data.getLongcode();
        SharedPreferencesDataStore store = SharedPreferencesDataStore.getInstance(this);
        store.saveOrderId(data.getOrderId());
        if (WorkflowType.OCREID.name().equalsIgnoreCase(data.getWorkflow())) {
            StartActivityPermissionsDispatcher.startOcrProcessWithCheck(this);
        } else {
            store.saveIdentificationHash(identificationHash);
            startActivityForResult(NetworkTestActivity.getIntent(this, 0), REQUEST_IDENTIFICATION);
        }
    }

    @Override
    public void onLoginError(int error, Exception e) {
        runOnUiThread(() -> {
            binding.btnStart.setEnabled(true);
            DialogUtils.showConfirmationDialog(this, error == 0 || error == 10
                    ? R.string.itm_vsdk_welcome_credentials_error : R.string.itm_vsdk_generic_error_message, null);
        });
    }

    /** Document photos first; PhotosRestoredActivity offers saved ones or the document choice. */
    void startOcrProcess() {
        startActivityForResult(PhotosRestoredActivity.getInstance(this, identificationHash, null), REQUEST_IDENTIFICATION);
    }

    void showRationaleForCamera(PermissionRequest request) {
        DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_welcome_permissions_rationale, v -> request.proceed());
    }

    void showNeverAskForCamera() {
        DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_welcome_permissions_settings, null);
    }

    void showDeniedForCamera() {
        DialogUtils.showConfirmationDialog(this, R.string.itm_vsdk_welcome_permissions_rationale, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StartActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
