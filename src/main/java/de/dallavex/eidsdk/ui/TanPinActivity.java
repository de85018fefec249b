/*
 * Runs the SMS TAN step for the SDK's current order: the user types a five-digit code and the
 * server checks it. Typing turns the confirm control on or off, and confirming sends the code
 * through checkTan. The reply either returns RESULT_OK, shows an error, or shows a dialog that
 * can't be cancelled and stops the SDK. A resend control asks for a new TAN and hides after two
 * successful resends. The resend count and whether the failure dialog is showing survive
 * recreation through the saved-state bundle, and a subscription to the SDK stop stream finishes
 * the screen.
 */
package de.dallavex.eidsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.retrofit.requests.CheckTanRequest;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.ui.widgets.ViewUtils;
import de.dallavex.eidsdk.utils.CheckInternetState;
import de.dallavex.eidsdk.utils.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TanPinActivity extends AppCompatActivity {

    /**
     * Only HTTP 200 resend replies count toward this. After two of them, tanResendCount goes 0 → 1
     * → 2 and the resend control becomes GONE.
     */
    private static final int MAX_TAN_RESEND_AMOUNT = 2;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_TAN_RESEND_COUNT = "key_tan_resend_count";
    private static final String KEY_SHOW_FAILURE_DIALOG = "key_show_failure_dialog";

    private EditText fiveDigitTan;
    private RelativeLayout lConfirm;
    private TextView tvConfirm;
    private TextView tvErrorMsg;
    private RelativeLayout newTan;
    private String orderId;
    private MToolbarView toolbar;
    /**
     * Kept so onDestroy can dispose it and a later stop event can't reach this destroyed instance.
     */
    private Disposable sdkStopSubscriber;

    private int tanResendCount = 0;
    /**
     * Set to true when the dialog is built and back to false only by its OK button, so recreating
     * the screen while the dialog shows rebuilds it.
     */
    private boolean isFailureDialogVisible = false;
    /**
     * The latest dialog instance, dismissed in onDestroy so it doesn't outlive its window.
     */
    private Dialog failureDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the result before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tan_pin_activity);

        // Read once here. Both sendTan and checkTan use this value for every request.
        orderId = SdkManager.getInstance().getOrderId();

        if (savedInstanceState != null) {
            tanResendCount = savedInstanceState.getInt(KEY_TAN_RESEND_COUNT, 0);
            isFailureDialogVisible = savedInstanceState.getBoolean(KEY_SHOW_FAILURE_DIALOG, false);
        }

        // The dialog is rebuilt before the views are set up. This works because it uses only its
        // own builder, not the layout fields.
        if (isFailureDialogVisible) {
            showTooManyFailedAttemptsDialog();
        }

        // Must run before initClickListeners, which attaches listeners to the fields assigned
        // here.
        initViews();
        initClickListeners();

        subscribeForSdkStop();
    }

    private void initClickListeners() {

        fiveDigitTanChangeListener();

        lConfirm.setOnClickListener((View.OnClickListener) view -> {
            if (CheckInternetState.isInternetConnected(this)){
                // The button is re-enabled after every reply, whatever the text length, so this
                // check is what stops fewer than five digits from being sent.
                if (fiveDigitTan.getText().toString().length() == 5) {
                    tvErrorMsg.setText("");
                    //check entered tan here
                    checkTan(orderId, fiveDigitTan.getText().toString());
                }
            } else {
                CheckInternetState.showNoNetworkConnectivityDialog(this);
            }
        });

        // The left toolbar view opens the shared end-process dialog instead of closing this screen
        // directly.
        toolbar.getLeftView().setOnClickListener((View.OnClickListener) view -> {
            DialogUtils.endProcessDialog(this);
        });


        newTan.setOnClickListener(view -> {
            if (CheckInternetState.isInternetConnected(this)){
                // Confirm stays off while the resend request runs. Both sendTan callbacks turn it
                // back on.
                enableConfirmButton(false);
                tvErrorMsg.setText("");
                sendTan(this, orderId);
            } else {
                CheckInternetState.showNoNetworkConnectivityDialog(this);
            }
        });

    }

    /*Initialize all views*/
    private void initViews() {
        fiveDigitTan = findViewById(R.id.fiveDigitTan);
        lConfirm = findViewById(R.id.l_confirm);
        newTan = findViewById(R.id.new_tan);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvErrorMsg = findViewById(R.id.tv_error_msg);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.itm_eid_sms_tan);
        // onCreate has already restored tanResendCount, so a reached limit keeps the control
        // hidden after recreation.
        setTanResendBtnVisibility();
    }

    private void fiveDigitTanChangeListener() {
        fiveDigitTan.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Letter spacing applies only while there is text. Confirm is enabled only at exactly
            // five characters: "1234" leaves it off, "12345" turns it on.
            public void afterTextChanged(Editable s) {
                if (fiveDigitTan.getText().toString().length() > 0) {
                    fiveDigitTan.setLetterSpacing(1.0f);
                } else {
                    fiveDigitTan.setLetterSpacing(0.0f);
                }
                enableConfirmButton(fiveDigitTan.getText().toString().length() == 5);
            }
        });
    }

    private void sendTan(Context context, String orderId) {
        ApiManager.getInstance().getEIDApi().sendTan(orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Any HTTP reply, successful or not, undoes the disable done by the resend click
                // listener.
                enableConfirmButton(true);

                // Only 200 counts toward MAX_TAN_RESEND_AMOUNT. Any other code shows a toast
                // asking to try again and leaves the count unchanged.
                if (response.code() == 200) {
                    tanResendCount++;
                    setTanResendBtnVisibility();
                    Toast.makeText(context, context.getString(R.string.itm_eid_tan_send_again), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.itm_eid_press_tan_send_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Transport-level failures reach here rather than onResponse. No resend is
                // counted.
                enableConfirmButton(true);
                tvErrorMsg.setText(getString(R.string.itm_eid_network_failed));
                throwable.printStackTrace();
            }
        });
    }

    private void checkTan(String orderId, String sms) {
        // Disabled before enqueueing so repeated taps can't send a second check while one is
        // pending.
        enableConfirmButton(false);
        ApiManager.getInstance().getEIDApi().checkTan(orderId, new CheckTanRequest(sms)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 200 returns RESULT_OK to the caller. 400 marks a wrong TAN. 429 leads to
                // stopping the SDK through the dialog. Any other code is shown as a network
                // failure. A reply to an instance already destroyed (rotation) is dropped, as its
                // window can no longer show a dialog.
                if (isDestroyed()) {
                    return;
                }
                switch (response.code()) {
                    case 200: {
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    }
                    case 400: {
                        tvErrorMsg.setText(getString(R.string.itm_eid_wrong_tan));
                        break;
                    }
                    case 429: {
                        tvErrorMsg.setText(getString(R.string.itm_eid_often_wrong_tan));
                        showTooManyFailedAttemptsDialog();
                        break;
                    }
                    default:
                        tvErrorMsg.setText(getString(R.string.itm_eid_network_failed));
                        break;
                }
                // Also runs after a 200, once finish() has been requested.
                enableConfirmButton(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                enableConfirmButton(true);
                tvErrorMsg.setText(getString(R.string.itm_eid_network_failed));
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Colour, clickability, enabled state, focus and the ViewUtils styling change together, so the
     * control looks and behaves the same way.
     */
    private void enableConfirmButton(boolean isEnable) {
        if (isEnable) {
            tvConfirm.setTextColor(getResources().getColor(R.color.itm_eid_white));
        } else {
            tvConfirm.setTextColor(getResources().getColor(R.color.itm_eid_colorAccent));
        }
        lConfirm.setClickable(isEnable);
        lConfirm.setEnabled(isEnable);
        lConfirm.setFocusable(isEnable);
        ViewUtils.setButtonEnabled(lConfirm, isEnable);
    }

    private void setTanResendBtnVisibility() {
        if (tanResendCount >= MAX_TAN_RESEND_AMOUNT) {
            newTan.setVisibility(View.GONE);
        } else {
            newTan.setVisibility(View.VISIBLE);
        }
    }

    private void showTooManyFailedAttemptsDialog() {
        // Set before show so a save taken while the dialog is up records it.
        isFailureDialogVisible = true;
        // Because the dialog can't be cancelled, back presses and outside taps don't close it, and
        // OK is the only way out.
        failureDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.itm_eid_tan_too_many_failed_attempts_title)
                .setMessage(R.string.itm_eid_often_wrong_tan)
                .setPositiveButton(R.string.itm_eid_generic_ok, (dialog, which) -> {
                    // The flag is cleared before stopping, so a later saved state won't rebuild
                    // the dialog.
                    isFailureDialogVisible = false;
                    SdkManager.getInstance().stopSdk(StoppedReason.TAN_NOT_VERIFIED);
                }).setCancelable(false)
                .create();

        failureDialog.show();
    }


    private void subscribeForSdkStop() {
        // Each stop event is delivered on the main thread and finishes the screen, whatever the
        // reason. Errors from the stream are only printed.
        sdkStopSubscriber = SdkManager.getInstance()
                .subscribeForFinishSdk()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        stoppedReason -> finish(),
                        Throwable::printStackTrace
                );
    }

    private void unsubscribeForSdkStop() {
        // The null check covers the case where subscribeForSdkStop has not run yet.
        if (sdkStopSubscriber != null && !sdkStopSubscriber.isDisposed()) {
            sdkStopSubscriber.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        unsubscribeForSdkStop();
        // Null unless the dialog was shown during this instance's lifetime.
        if (failureDialog != null) {
            failureDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAN_RESEND_COUNT, tanResendCount);
        // Saved with the resend count so onCreate can restore both.
        outState.putBoolean(KEY_SHOW_FAILURE_DIALOG, isFailureDialogVisible);
    }
}
