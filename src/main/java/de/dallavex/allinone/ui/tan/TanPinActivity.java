/*
 * Screen where the user enters the five-character TAN for an order and may ask for it to be
 * resent. Confirm posts the code with checkTan; a 200 ends the screen with RESULT_OK for
 * MobileNumberActivity. Errors go to the error text and, on 429, also to a blocking dialog.
 * Resends are counted, and the resend button hides after the limit. The resend count and whether
 * the dialog is open are saved across recreation, so both come back after rotation.
 */
package de.dallavex.allinone.ui.tan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.allinone.R;
import de.dallavex.identityvideo.network.RetrofitClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TanPinActivity extends AppCompatActivity {

    private AppCompatButton btConfirm, btNewTan;
    private EditText fiveDigitTan;
    private TextView tvErrorMsg;
    private String orderId;
    /**
     * Set while a checkTan call is pending so repeated confirm taps are ignored; both callbacks
     * clear it.
     */
    private boolean requestInFlight;

    /**
     * Successful resends allowed. Counts 0 and 1 show the resend button; after the second
     * successful resend the count reaches 2 and setTanResendBtnVisibility hides it.
     */
    private static final int MAX_TAN_RESEND_AMOUNT = 2;
    private static final String KEY_TAN_RESEND_COUNT = "key_tan_resend_count";
    private static final String KEY_SHOW_FAILURE_DIALOG = "key_show_failure_dialog";
    /**
     * Counts only resends that got HTTP 200; failed or erroring requests leave it unchanged.
     */
    private int tanResendCount = 0;

    private Dialog failureDialog;
    /**
     * Tracks whether the 429 dialog is open, so onSaveInstanceState can have onCreate show it
     * again.
     */
    private boolean isFailureDialogVisible = false;



    /**
     * Greys the button and marks the request pending before the call is queued, so the click
     * handler drops a second tap in between.
     */
    private void checkTan(String orderId, String tan) {
        requestInFlight = true;
        enableConfirmButton(false);
        IIdentityApi service = RetrofitClient.Companion.getRetrofitObjectForMobile().create(IIdentityApi.class);
        Call<ResponseBody> confirmTanCall = service.checkTan(orderId, new CheckTanRequest(tan));
        confirmTanCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                requestInFlight = false;
                // 200 closes the screen with RESULT_OK. 400 and 429 get their own messages, and
                // any other status shows the network error. A reply to an instance already
                // destroyed (rotation) is dropped, as its window can no longer show a dialog.
                if (isDestroyed()) {
                    return;
                }
                switch (response.code()) {
                    case 200:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 400:
                        // Wrong TAN
                        tvErrorMsg.setText(getString(R.string.tan_wrong_tan));
                        break;
                    case 429:
                        // too many failed attempts
                        tvErrorMsg.setText(getString(R.string.tan_often_wrong_tan));
                        showTooManyFailedAttemptsDialog();
                        break;
                    default:
                        // Other error
                        tvErrorMsg.setText(getString(R.string.tan_network_failed));
                        break;
                }
                enableConfirmButton(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any transport failure, which has no HTTP status, shows the generic network
                // message.
                requestInFlight = false;
                enableConfirmButton(true);
                tvErrorMsg.setText(getString(R.string.tan_network_failed));
                t.printStackTrace();
            }
        });
    }

    private void enableConfirmButton(boolean enable) {
        if (enable) {
            btConfirm.setTextColor(getResources().getColor(R.color.tan_white));
            btConfirm.setBackgroundColor(getResources().getColor(R.color.tan_colorAccent));
        } else {
            btConfirm.setTextColor(getResources().getColor(R.color.tan_colorAccent));
            btConfirm.setBackgroundDrawable(getDrawable(R.drawable.selector_white_bordered));
        }
    }

    private void fiveDigitTanChangeListener() {
        fiveDigitTan.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Letter spacing widens once any character is typed and drops back to normal when
                // the field is cleared.
                if (fiveDigitTan.getText().toString().length() > 0) {
                    fiveDigitTan.setLetterSpacing(1);
                } else {
                    fiveDigitTan.setLetterSpacing(0);
                }
                // The button is coloured as enabled only at exactly five characters; four or six
                // leave it grey.
                enableConfirmButton(fiveDigitTan.getText().toString().length() == 5);
            }
        });
    }

    private void initClickListeners() {
        fiveDigitTanChangeListener();

        btConfirm.setOnClickListener(v -> {
            if (requestInFlight) {
                return;
            }
            if (CheckInternetState.isInternetConnected(this)) {
                // The length rule is repeated because this code only recolours the button, so taps
                // at other lengths still arrive here and are ignored.
                if (fiveDigitTan.getText().toString().length() == 5) {
                    // Clears the previous error before the new check so stale text does not remain
                    // while waiting.
                    tvErrorMsg.setText("");
                    checkTan(orderId, fiveDigitTan.getText().toString());
                }
            } else {
                CheckInternetState.showNoNetworkConnectivityDialog(this);
            }
        });
        btNewTan.setOnClickListener(v -> {
            if (CheckInternetState.isInternetConnected(this)) {
                // Greys confirm while the resend is pending; both resend callbacks recolour it.
                enableConfirmButton(false);
                tvErrorMsg.setText("");
                sendTan(TanPinActivity.this, orderId);
            } else {
                CheckInternetState.showNoNetworkConnectivityDialog(this);
            }

        });
    }

    private void initViews() {
        fiveDigitTan = findViewById(R.id.fiveDigitTan);
        btConfirm = findViewById(R.id.btConfirm);
        btNewTan = findViewById(R.id.btNewTan);
        tvErrorMsg = findViewById(R.id.tv_error_msg);
        // Needs btNewTan already found. Applying the restored count here hides the button at once
        // if the limit was reached before recreation.
        setTanResendBtnVisibility();
    }

    /**
     * Asks the server to send a new TAN. HTTP 200 increments the resend count and rechecks the
     * button; any other status asks the user to try again without counting.
     */
    private void sendTan(Context context, String orderId) {
        IIdentityApi service = RetrofitClient.Companion.getRetrofitObjectForMobile().create(IIdentityApi.class);
        Call<ResponseBody> sendTanCall = service.sendTan(orderId);

        sendTanCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                enableConfirmButton(true);
                if (response.code() != 200) {
                    Toast.makeText(context, context.getString(R.string.tan_press_tan_send_again), Toast.LENGTH_LONG).show();
                } else {
                    tanResendCount++;
                    setTanResendBtnVisibility();
                    Toast.makeText(context, context.getString(R.string.tan_tan_send_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                enableConfirmButton(true);
                tvErrorMsg.setText(getString(R.string.tan_network_failed));
                t.printStackTrace();
            }
        });
    }

    private void setTanResendBtnVisibility() {
        if (tanResendCount >= MAX_TAN_RESEND_AMOUNT) {
            btNewTan.setVisibility(View.GONE);
        } else {
            btNewTan.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the flag before showing. The dialog cannot be cancelled by back or outside taps, so
     * only OK closes it and clears the flag for the saved state.
     */
    private void showTooManyFailedAttemptsDialog() {
        isFailureDialogVisible = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        failureDialog = builder
                .setTitle(R.string.tan_tan_too_many_failed_attempts_title)
                .setMessage(R.string.tan_often_wrong_tan)
                .setPositiveButton(R.string.tan_generic_ok, (dialog, which) -> {
                        isFailureDialogVisible = false;}
                )
                .setCancelable(false)
                .create();
        failureDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells MobileNumberActivity not to finish, so the user returns to the
        // number screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_tan_pin_activity);
        orderId = getIntent().getStringExtra("orderId");
        // Restores the resend count and dialog flag written by onSaveInstanceState; a fresh launch
        // keeps the defaults 0 and false.
        if (savedInstanceState != null) {
            tanResendCount = savedInstanceState.getInt(KEY_TAN_RESEND_COUNT, 0);
            isFailureDialogVisible = savedInstanceState.getBoolean(KEY_SHOW_FAILURE_DIALOG, false);
        }
        // The dialog uses no views, so it can be rebuilt before initViews runs.
        if (isFailureDialogVisible) {
            showTooManyFailedAttemptsDialog();
        }
        initViews();
        initClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog that is still showing from leaking the destroyed
        // activity's window. The saved flag lets the next instance show it again.
        if (failureDialog != null) {
            failureDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAN_RESEND_COUNT, tanResendCount);
        outState.putBoolean(KEY_SHOW_FAILURE_DIALOG, isFailureDialogVisible);
    }
}
