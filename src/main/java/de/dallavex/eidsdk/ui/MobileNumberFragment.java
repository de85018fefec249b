/*
 * Shows the screen where the user enters or confirms a mobile number before an SMS TAN is sent.
 * The field starts with the SDK manager's stored mobile, or with the saved text after recreation.
 * The confirm button is enabled only while the field holds more than nine characters. On confirm,
 * a number that matches the stored one goes straight to sendTan; any other number first goes
 * through updateMobile, which on HTTP 200 stores it and chains into sendTan. A 200 from sendTan
 * starts TanPinActivity for a result, and a RESULT_OK coming back replaces this screen with
 * PointsIdentificationFragment.
 */
package de.dallavex.eidsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.interfaces.managers.ISdkManager;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.ui.main.base.BaseFragment;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.ui.widgets.ViewUtils;
import de.dallavex.eidsdk.utils.CheckInternetState;
import de.dallavex.eidsdk.utils.DialogUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mobile number field screen
 */
public class MobileNumberFragment extends BaseFragment {

    /**
     * Passed to startActivityForResult for TanPinActivity and matched again in onActivityResult.
     */
    public static final int REQUEST_TAN_CODE = 700;
    private static final String KEY_MOBILE_PHONE_NO = "key_mobile_phone_no";

    private MToolbarView toolbar;
    private EditText etMobileNum;
    private RelativeLayout lConfirm;
    private TextView tvConfirm;

    private String mobileNumber = "";
    /**
     * Read once in onCreate and sent with both the mobile update and the TAN request.
     */
    private String orderId;

    private ISdkManager sdkManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code or a cancelled TAN screen leaves this screen in place. The pop
        // removes the top back stack entry before the points screen is pushed. The cast assumes
        // the host is NavigationActivity.
        if (requestCode == REQUEST_TAN_CODE && resultCode == Activity.RESULT_OK) {
            getActivity().getSupportFragmentManager().popBackStack();
            ((NavigationActivity) getActivity()).openFragment(new PointsIdentificationFragment());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sdkManager = SdkManager.getInstance();
        orderId = sdkManager.getOrderId();

        mobileNumber = sdkManager.getMobile();
        if (savedInstanceState != null) {
            // After recreation the text the user had typed wins; the stored mobile stays as the
            // fallback when the key is absent.
            mobileNumber = savedInstanceState.getString(KEY_MOBILE_PHONE_NO, mobileNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mobile_number, container, false);
        initViews(v);
        // Runs once before the watcher is attached, so a prefilled ten-character number enables
        // the button at once.
        changeStateOfConfirmButton();
        etMobileNumChangeListener();
        initClickListeners();
        return v;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (etMobileNum != null) {
            // Saves the typed text, which may differ from the stored mobile. The null check covers
            // a state save before any view was created.
            outState.putString(KEY_MOBILE_PHONE_NO, etMobileNum.getText().toString());
        }
    }

    private void changeStateOfConfirmButton() {
        // Counts raw characters, including spaces or a plus sign. For example "0151234567" (10)
        // enables the button and "015123456" (9) disables it.
        enableConfirmButton(etMobileNum.getText().toString().length() > 9);
    }

    private void enableConfirmButton(boolean isEnabled) {
        if (isEnabled) {
            tvConfirm.setTextColor(getResources().getColor(R.color.itm_eid_white));
        } else {
            tvConfirm.setTextColor(getResources().getColor(R.color.itm_eid_colorAccent));
        }
        // Clickable, enabled and focusable are toggled together so a disabled button ignores taps
        // and focus alike.
        lConfirm.setClickable(isEnabled);
        lConfirm.setEnabled(isEnabled);
        lConfirm.setFocusable(isEnabled);

        ViewUtils.setButtonEnabled(lConfirm, isEnabled);
    }

    private void etMobileNumChangeListener() {
        etMobileNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit so the button follows the current length.
                changeStateOfConfirmButton();
            }
        });
    }

    private void initClickListeners() {
        lConfirm.setOnClickListener(v -> {
            if (CheckInternetState.isInternetConnected(getContext())) {
                // Disabled before any request so repeated taps cannot start a second call. Every
                // callback path re-enables it, except replies that arrive after the fragment is
                // detached.
                enableConfirmButton(false);

                // Repeats the enable rule; when it fails, the button just stays disabled.
                if (etMobileNum.getText().toString().length() > 9) {

                    String mobileFromSM = sdkManager.getMobile();
                    mobileNumber = mobileFromSM;

                    // Compared ignoring case. A null stored mobile always takes the update path.
                    // For example, stored "01511234567" and typed "01511234567" send the TAN only,
                    // while typed "01519999999" updates first.
                    if (mobileFromSM != null && mobileFromSM.equalsIgnoreCase(etMobileNum.getText().toString())) {
                        sendTan(getContext(), orderId, etMobileNum.getText().toString());
                    } else {
                        updateMobile(getContext(), orderId, etMobileNum.getText().toString());
                    }

                }
            } else {
                // Offline, no request is made and the button keeps its enabled state.
                CheckInternetState.showNoNetworkConnectivityDialog(getContext());
            }
        });
        toolbar.getLeftView().setOnClickListener(v -> DialogUtils.endProcessDialog(getContext()));
    }

    private void initViews(View v) {
        etMobileNum = v.findViewById(R.id.mobile_num);
        lConfirm = v.findViewById(R.id.l_confirm);
        tvConfirm = v.findViewById(R.id.tv_confirm);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.itm_eid_sms_tan);

        etMobileNum.setText(mobileNumber);
    }

    /**
     * Only HTTP 200 opens TanPinActivity; any other status shows a toast. A network failure
     * re-enables the button without a message. A reply that comes after the screen was left is
     * dropped.
     */
    private void sendTan(Context ctx, String orderId, String mobile) {
        ApiManager.getInstance().getEIDApi().sendTan(orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Skips all work once the fragment is detached, because getResources and
                // startActivityForResult need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                enableConfirmButton(true);
                if (response.code() == 200) {
                    Intent intent = new Intent(getContext(), TanPinActivity.class);
                    // The TAN screen receives the number under the "mobileNumber" extra.
                    intent.putExtra("mobileNumber", mobile);
                    startActivityForResult(intent, REQUEST_TAN_CODE);
                } else {
                    Toast.makeText(ctx, ctx.getString(R.string.itm_eid_enter_correct_mobile_num), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                enableConfirmButton(true);
                t.printStackTrace();
            }
        });
    }

    /**
     * On HTTP 200 the number is stored in the SDK manager and the TAN is requested at once, so the
     * button stays disabled until sendTan's reply. Other codes show the wrong-number toast. A
     * network failure shows a network toast, unlike sendTan, which fails silently.
     */
    private void updateMobile(Context ctx, String orderId, String mobile) {
        ApiManager.getInstance().getEIDApi().updateMobile(orderId, mobile).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.code() == 200) {
                    sdkManager.setMobile(mobile);
                    sendTan(ctx, orderId, mobile);
                } else {
                    Toast.makeText(ctx, ctx.getString(R.string.itm_eid_enter_correct_mobile_num), Toast.LENGTH_LONG).show();
                    enableConfirmButton(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(ctx, ctx.getString(R.string.itm_eid_network_failed), Toast.LENGTH_LONG).show();
                enableConfirmButton(true);
                t.printStackTrace();
            }
        });
    }
}
