/*
 * Screen where the user confirms or edits the mobile number a TAN goes to. If the number is
 * unchanged from the one passed in, Confirm sends the TAN directly; otherwise it first posts the
 * new number and sends the TAN only after that succeeds. A successful send opens TanPinActivity
 * for a result, and its RESULT_OK is passed back to this screen's caller. The requestInFlight
 * flag, shared by the click handler and all callbacks, blocks a second request until the current
 * chain ends.
 */
package de.dallavex.allinone.ui.tan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.allinone.R;
import de.dallavex.identityvideo.network.RetrofitClient;

import java.net.ConnectException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileNumberActivity extends AppCompatActivity {

    private static final String TAG = "MobileNumberActivity";

    public static final String MOBILE_API_ENDPOINT = "https://tanservice.example/api/mobClient_ocr/";
    /**
     * Request code for the TanPinActivity launch; onActivityResult acts only on results carrying
     * it.
     */
    public static final int REQUEST_TAN_CODE = 700;
    private static final String KEY_MOBILE_PHONE_NO = "key_mobile_phone_no";
    private AppCompatButton btConfirm;
    private EditText etMobileNum;

    /**
     * mobileNumber holds the number from the launching intent, or "" if none was given. It is the
     * pre-filled text and the value the typed number is compared with to skip the update call.
     */
    private String orderId, mobileNumber = "";
    /**
     * True from the confirm click until the last callback of the send or update chain resets it.
     * updateMobile's success leaves it set, because the sendTan it starts resets it.
     */
    private boolean requestInFlight;

    /**
     * Length above 9 means at least 10 characters, so a 10-digit entry enables the button and a
     * 9-digit one does not.
     */
    private void changeStateOfConfirmButton() {
        enableConfirmButton(etMobileNum.getText().toString().length() > 9);
    }

    /**
     * Only recolours the button and does not change the view's enabled state, so the click handler
     * repeats its own checks.
     */
    private void enableConfirmButton(boolean enable) {
        if (enable) {
            btConfirm.setTextColor(getResources().getColor(R.color.tan_white));
            btConfirm.setBackgroundColor(getResources().getColor(R.color.tan_colorAccent));
        } else {
            btConfirm.setTextColor(getResources().getColor(R.color.tan_colorAccent));
            btConfirm.setBackgroundDrawable(getDrawable(R.drawable.selector_white_bordered));
        }
    }

    /**
     * Keeps the button state in step with every edit, including text set after this call, such as
     * the restored value in onCreate.
     */
    private void etMobileNumChangeListener() {
        etMobileNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeStateOfConfirmButton();
            }
        });
    }

    public static Intent getInstance(Context context, String orderId, String mobileNum) {
        Intent intent = new Intent(context, MobileNumberActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mobileNum", mobileNum);
        return intent;
    }

    private void initClickListeners() {
        btConfirm.setOnClickListener(v -> {
            // Ignores taps while a send or update call is pending, so one confirm cannot start two
            // chains.
            if (requestInFlight) {
                return;
            }
            if (CheckInternetState.isInternetConnected(this)) {
                enableConfirmButton(false);
                // The length check is repeated because a tap still reaches this handler when the
                // button only looks disabled. A short number leaves the button grey and starts
                // nothing.
                if (etMobileNum.getText().toString().length() > 9) {
                    requestInFlight = true;
                    // An unchanged number, compared ignoring case, needs no server update, so the
                    // TAN is requested directly.
                    if (mobileNumber.equalsIgnoreCase(etMobileNum.getText().toString())) {
                        sendTan(MobileNumberActivity.this, orderId, etMobileNum.getText().toString()); //Skip, do not update mobile
                    } else {
                        updateMobile(MobileNumberActivity.this, orderId, etMobileNum.getText().toString()); //Update mobile
                    }
                }
            } else {
                CheckInternetState.showNoNetworkConnectivityDialog(MobileNumberActivity.this);
            }
        });
    }

    private void initViews() {
        etMobileNum = findViewById(R.id.mobile_num);
        btConfirm = findViewById(R.id.btConfirm);
        etMobileNum.setText(mobileNumber);
    }

    /**
     * Requests a TAN for the order. On HTTP 200 it opens TanPinActivity with the order id and
     * number; on any other status it shows the wrong-number message. Every outcome ends the
     * in-flight state and recolours the button.
     */
    private void sendTan(Context context, String orderId, String mobileNumber) {
        IIdentityApi service = RetrofitClient.Companion.getRetrofitObjectForMobile().create(IIdentityApi.class);
        Call<ResponseBody> sendTanCall = service.sendTan(orderId);

        sendTanCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                requestInFlight = false;
                enableConfirmButton(true);
                if (response.code() != 200) {
                    Toast.makeText(context, context.getString(R.string.tan_enter_correct_mobile_num), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(MobileNumberActivity.this, TanPinActivity.class);
                    intent.putExtra("mobileNumber", mobileNumber);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, REQUEST_TAN_CODE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof ConnectException) {
                    Toast.makeText(context, getString(R.string.tan_no_internet_explanation), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.tan_network_failed), Toast.LENGTH_LONG).show();
                }
                requestInFlight = false;
                enableConfirmButton(true);
                Log.e(TAG, "Get mobile phone TAN request failed.", t);
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts the edited number for the order. Only a 200 chains into sendTan, which then takes over
     * resetting requestInFlight; other statuses end the chain here with the wrong-number message.
     */
    private void updateMobile(Context context, String orderId, String mobileNumber) {
        IIdentityApi updateMobileService = RetrofitClient.Companion.getRetrofitObjectForMobile().create(IIdentityApi.class);
        Call<ResponseBody> call = updateMobileService.updateMobile(orderId, new UpdateMobileRequest(mobileNumber));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() != 200) {
                    Toast.makeText(context, context.getString(R.string.tan_enter_correct_mobile_num), Toast.LENGTH_LONG).show();
                    requestInFlight = false;
                    enableConfirmButton(true);
                } else {
                    sendTan(context, orderId, mobileNumber);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof ConnectException) {
                    Toast.makeText(context, getString(R.string.tan_no_internet_explanation), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.tan_network_failed), Toast.LENGTH_LONG).show();
                }
                requestInFlight = false;
                enableConfirmButton(true);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful TAN screen closes this one with RESULT_OK. A cancel from
        // TanPinActivity's back press leaves the user here to edit the number.
        if (requestCode == REQUEST_TAN_CODE && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_mobile_number_activity);
        orderId = getIntent().getStringExtra("orderId");
        // Without the extra, mobileNumber keeps its "" default, so the field starts empty and any
        // typed number goes through updateMobile.
        if (getIntent().getStringExtra("mobileNum") != null) {
            mobileNumber = getIntent().getStringExtra("mobileNum");
        }
        initViews();
        changeStateOfConfirmButton();
        etMobileNumChangeListener();
        initClickListeners();
        // The saved text is restored after the watcher is attached, so setting it also updates the
        // button. The fallback is the intent number.
        if (savedInstanceState != null) { // restore instance state parameters
            etMobileNum.setText(savedInstanceState.getString(KEY_MOBILE_PHONE_NO, mobileNumber));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (etMobileNum != null) {
            outState.putString(KEY_MOBILE_PHONE_NO, etMobileNum.getText().toString());
        }
    }
}
