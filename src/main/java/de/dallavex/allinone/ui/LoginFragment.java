/*
 * Lets the user type or scan an order code and hands a valid one to the host activity's navigator.
 * On view creation it wires the manual entry field and shows any error dialog passed in the
 * fragment arguments. It also resolves a pending select id from the SDK parameters through a
 * translate request. Typed, scanned and translated codes all go through checkScannedCode, which
 * checks length, picks a URL mode from a separator or a '#' marker, and then either translates the
 * id or opens order loading. The camera scanner is built in onStart after the camera permission
 * check in LoginFragmentPermissionsDispatcher and released in onStop, and a rejected scan restarts
 * its preview.
 */
package de.dallavex.allinone.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

import de.dallavex.allinone.R;
import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.modules.Network.AutoServiceProvider;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;
import de.dallavex.allinone.ui.utils.UrlConfig;

import permissions.dispatcher.PermissionRequest;

/**
 * The host activity must implement INavigatorProvider for any code to be accepted, and
 * IHolderActivityView for the button in the permission-denied dialog.
 */
public class LoginFragment extends Fragment {

    private static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Arguments key read by getErrorCode and written by setErrorCode.
     */
    private static final String ERROR_CODE = "ERROR_CODE";
    /**
     * Passed to setErrorCode to make checkError show the aio_dialog_error_no_idnow_code message.
     */
    public static final int ERROR_CODE_AIO_WITHOUT_IDNOW = 1010;
    protected View views;
    protected AppCompatEditText codeEditText;
    protected AppCompatButton okButton;
    protected TextView titileText;
    private CodeScannerView scannerView;
    private CodeScanner codeScanner = null;
    /**
     * Only the checkError dialog is stored here; onScanningDone drops scans while it is showing.
     */
    private Dialog dialog;
    /**
     * Records which error styling is on the field so setShortCodeError and setEmptyError apply it
     * only once; clearError resets it to NORMAL.
     */
    protected State currentState;


    /**
     * Markers that make checkScannedCode treat the input as a URL and translate the part after the
     * marker; String.split reads them as regular expressions, but they contain no special
     * characters.
     */
    private static final String[] URL_SEPARATORS = {"ident/", "aio/"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        views = inflater.inflate(R.layout.aio_screen_login, container, false);
        setUpView();
        // checkError reads the arguments here, so an error code must be set with setErrorCode
        // before the view is created for its dialog to appear.
        checkError();
        String selectId = AllInOneSdk.getSdk().getParameterManager().getSelectId();
        // A stored select id is translated to an order id at once; the translate callback clears
        // it on a 200 response, so it is not resolved again.
        if (selectId != null) {
            translateSelectId(selectId);
        }
        return views;
    }

    private void checkError() {
        // Any arguments bundle counts: one without ERROR_CODE yields -1, which falls through to
        // the generic barcode message below.
        if (getErrorCode() != null) {
            int error = getErrorCode();
            View dialogView = View.inflate(getContext(), R.layout.aio_dialog_info, null);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            TextView textView = dialogView.findViewById(R.id.tvDialogInfo);

            if (error == 409) {
                textView.setText(getString(R.string.aio_dialog_error_barcode_finished));
            } else if (error == 304) {
                textView.setText(getString(R.string.aio_dialog_error_barcode_not_finished));
            } else if (error == ERROR_CODE_AIO_WITHOUT_IDNOW) {
                textView.setText(getString(R.string.aio_dialog_error_no_idnow_code));
            } else {
                textView.setText(getString(R.string.aio_dialog_error_barcode));
            }

            TextView button = dialogView.findViewById(R.id.btnDialogInfo);
            button.setOnClickListener(view -> {
                        // Clearing the arguments stops the dialog from showing again when the view
                        // is recreated.
                        setArguments(null);
                        dialog.dismiss();
                    }
            );

            dialog.show();
        }
    }

    public void showInfo(View v) {
        // Unlike checkError, this dialog is local and not stored, so onScanningDone keeps handling
        // scans while it is shown.
        View dialogView = View.inflate(v.getContext(), R.layout.aio_dialog_info, null);
        Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        TextView textView = dialogView.findViewById(R.id.tvDialogInfo);
        textView.setText(v.getContext().getString(R.string.aio_dialog_info_barcode));

        TextView button = dialogView.findViewById(R.id.btnDialogInfo);
        button.setOnClickListener(view -> {
                    dialog.dismiss();
                }
        );

        dialog.show();
    }

    protected void setUpView() {
        views.findViewById(R.id.infoBarcode).setOnClickListener(this::showInfo);
        codeEditText = views.findViewById(R.id.etReference);
        titileText = views.findViewById(R.id.tvReference);
        okButton = views.findViewById(R.id.btnReference);
        // The button and the keyboard Done action both validate the current text through
        // checkScannedCode.
        okButton.setOnClickListener(v -> checkScannedCode(getCode()));
        codeEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        codeEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkScannedCode(getCode());
                InputMethodManager imm = (InputMethodManager) codeEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning true marks the Done action as handled.
                return true;
            }
            return false;
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 14 is the minimum length checkScannedCode accepts, so the button is highlighted
                // only once the text can pass that check; for example, 13 characters keep the
                // bordered style.
                if (codeEditText.length() >= 14) {
                    okButton.setTextColor(codeEditText.getResources().getColor(R.color.autoidColorButtonTextSDK));
                    okButton.setBackgroundResource(R.color.autoidColorButtonSDK);
                } else {
                    okButton.setTextColor(codeEditText.getResources().getColor(R.color.autoidColorButtonSDK));
                    okButton.setBackgroundResource(R.drawable.aio_background_border);
                }
                // Any edit removes the error styling, including the clearing edit made inside
                // setShortCodeError.
                clearError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        codeEditText.addTextChangedListener(watcher);
        // Starts the field in NORMAL state with the default hint and colors.
        clearError();
    }

    public void onScanningDone(String code) {
        // Decode callbacks may arrive off the main thread, so handling is moved onto the UI
        // thread.
        getActivity().runOnUiThread(() -> {
            Log.d(TAG, "onScanningDone: " + code + Thread.currentThread().getName());
            // While the checkError dialog is up, the scanned code is dropped and the preview
            // resumed.
            if (dialog != null && dialog.isShowing()) {
                restartScanning();
                return;
            }
            // A rejected code resumes the scanner for another try; an accepted one leaves it as it
            // is.
            if (!checkScannedCode(code)) {
                restartScanning();
            }
        });
    }

    private void restartScanning() {
        // The scanner is null before setup and after onStop, and an active preview is left alone,
        // so repeated calls do not restart it.
        if (codeScanner != null && !codeScanner.isPreviewActive()) {
            codeScanner.startPreview();
        }
    }

    Integer getErrorCode() {
        // Null means no arguments at all, and checkError then shows nothing.
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getInt(ERROR_CODE, -1);
    }

    public void setErrorCode(int code) {
        // Reuses the existing bundle so any other arguments are kept.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putInt(ERROR_CODE, code);
        setArguments(arguments);
    }

    public void clearError() {
        currentState = State.NORMAL;
        codeEditText.setHint(R.string.aio_et_man);
        codeEditText.setTextColor(codeEditText.getResources().getColor(android.R.color.tab_indicator_text));
        codeEditText.setHintTextColor(codeEditText.getResources().getColor(R.color.autoidDarker_graySDK));
        codeEditText.getBackground().setColorFilter(
                codeEditText.getResources().getColor(R.color.autoidColorAccentSDK), PorterDuff.Mode.SRC_IN);
        titileText.setTextColor(codeEditText.getResources().getColor(android.R.color.tab_indicator_text));
        titileText.setHint(R.string.aio_barcode_text);
    }


    public String getCode() {
        return codeEditText.getText().toString();
    }

    public void setCode(String orderId) {
        codeEditText.setText(orderId);
    }


    private void showErrorMessage(int responseCode) {
        // -1 means no message. Only 409, 404 and 200 have one, so other codes show no toast; 200
        // reaches here when a translation returns no result.
        int messageId = -1;

        switch (responseCode) {
            case 409:
                messageId = R.string.itm_vsdk_welcome_credentials_error_conducted;
                break;

            case 404:
            case 200:
                messageId = R.string.itm_vsdk_failed_to_find_order_for_url;
                break;
        }

        if (messageId != -1) {
            Toast.makeText(getActivity(), messageId, Toast.LENGTH_LONG).show();
        }
    }


    protected enum State {
        NORMAL, SHORT_CODE_ERROR, EMPTY_ERROR
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out; the button reports
     * failure through the result presenter of the host activity, which must implement
     * IHolderActivityView.
     */
    void onPermissionDenied() {
        View dialogView = View.inflate(getContext(), R.layout.aio_dialog_info, null);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        TextView textView = dialogView.findViewById(R.id.tvDialogInfo);


        textView.setText(getString(R.string.aio_permission_denied_message));
        TextView button = dialogView.findViewById(R.id.btnDialogInfo);
        button.setText(getString(R.string.aio_permission_denied_button));
        button.setOnClickListener(view -> {
                    dialog.dismiss();
                    ((IHolderActivityView) getActivity()).getResultPresenter().onFail();
                }
        );
        dialog.setCancelable(false);
        dialog.show();

    }

    public void addQRCodeView(View view) {
        // Replaces everything in llReference with the given view sized to fill it; setupScanner
        // uses this to put the camera preview in place.
        LinearLayout linearLayout = views.findViewById(R.id.llReference);
        linearLayout.removeAllViews();
        linearLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public boolean checkScannedCode(String orderID) {
        // If the host is not an INavigatorProvider, nothing is validated or shown and the code is
        // rejected.
        if (getActivity() instanceof INavigatorProvider) {
            if (orderID.isEmpty()) {
                setEmptyError();
                return false;
            }
            // The length check covers the whole input, including any URL part or '#' prefix.
            if (orderID.length() < 14) {
                setShortCodeError();
                return false;
            }
            // Example: for 'xxxxxxxxident/ABC', splitting on 'ident/' gives ['xxxxxxxx', 'ABC'],
            // so 'ABC' is translated. If nothing follows the marker, split drops the trailing
            // empty string and leaves one part, so the code is rejected. The first marker found
            // decides, and the other one is not tried.
            for (String key : URL_SEPARATORS) {
                if (orderID.contains(key)) {
                    String[] split = orderID.split(key);
                    if (split.length > 1) {
                        // The mode is set first and the base URL updated next, both before the
                        // translate request is made.
                        UrlConfig.setDevMode(UrlConfig.UrlType.PRODUCTION_MODE);
                        AutoServiceProvider.setApiBaseUrl(getContext());
                        translateSelectId(split[1]);
                        return true;
                    }
                    return false;
                }
            }
            // A leading '#' selects HASH_DEV_MODE and a '#' elsewhere selects NINE_DEV_MODE;
            // either way the id is the text between the first and second '#'. For example,
            // '#12345678901234' splits into ['', '12345678901234'] and loads '12345678901234', and
            // 'ab#cdefghijklmn' loads 'cdefghijklmn'.
            if (orderID.startsWith("#")) {
                UrlConfig.setDevMode(UrlConfig.UrlType.HASH_DEV_MODE);
                orderID = orderID.split("#")[1];
            } else if (orderID.contains("#")) {
                UrlConfig.setDevMode(UrlConfig.UrlType.NINE_DEV_MODE);
                orderID = orderID.split("#")[1];
            } else {
                UrlConfig.setDevMode(UrlConfig.UrlType.PRODUCTION_MODE);
            }
            // The base URL is refreshed after the mode is chosen, and the navigator then loads the
            // order with the stripped id.
            AutoServiceProvider.setApiBaseUrl(getContext());
            ((INavigatorProvider) getActivity()).getNavigator().openLoadOrderData(orderID);
            return true;
        }

        return false;
    }

    private void translateSelectId(String id) {
        // Null or empty ids are ignored and no request is sent.
        if (id != null && !id.isEmpty()) {
            // The request is asynchronous: the first callback gets the response and the
            // translation, and the second gets network failures.
            MainDependency.getDependency().getNetworkManager().getAutoApi().getTranslate(null, null, id, (response, translate) -> {
                switch (response.code()) {
                    case 200:
                        AllInOneSdk.getSdk().getParameterManager().setSelectId(null);
                        if (translate == null) {
                            // A 200 with no translation shows the order-not-found message, since
                            // showErrorMessage maps 200 to it.
                            showErrorMessage(response.code());
                            restartScanning();
                        } else {
                            // setCode fires the text watcher, which clears any error styling; the
                            // translated order id is then validated just like a typed one.
                            setCode(translate.getOrderid());
                            checkScannedCode(translate.getOrderid());
                        }
                        break;
                    // Among the other codes, only these restart scanning. Any other status code
                    // does nothing, leaving scanning as it was.
                    case 404:
                    case 409:
                        showErrorMessage(response.code());
                        restartScanning();
                        break;
                    default:
                }
                return null;
            }, (call, throwable) -> {
                // On a network failure a toast is shown and the scanner resumed.
                Toast.makeText(getActivity(), R.string.itm_vsdk_failed_netowrk_call, Toast.LENGTH_LONG).show();
                restartScanning();
                return null;
            });
        }


    }

    /**
     * Shown after a denial when no rationale may be shown. It opens the system details screen for
     * this app so the camera can be granted there; the dialog cannot be cancelled and has no other
     * button.
     */
    void showNeverAskForCamera() {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage(R.string.aio_permission_camera_neverask)
                .setPositiveButton(R.string.aio_permission_button_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * proceed asks for the permission again; cancel leads to onPermissionDenied.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.aio_permission_camera_rationale)
                .setPositiveButton(R.string.aio_permission_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.aio_permission_deny, ((dialog, which) -> request.cancel())).show();
    }

    public void setShortCodeError() {
        // The guard stops repeated rejections from applying the styling again.
        if (currentState != State.SHORT_CODE_ERROR) {
            // Clearing the text fires the watcher, which calls clearError and sets the state to
            // NORMAL; the red styling and the state change come after it so they are not undone.
            codeEditText.setText("");
            codeEditText.setHintTextColor(Color.RED);
            codeEditText.getBackground().setColorFilter(
                    codeEditText.getResources().getColor(R.color.autoidColorErrorTextSDK), PorterDuff.Mode.SRC_IN);
            codeEditText.setTextColor(Color.RED);
            codeEditText.setHint(R.string.aio_et_too_short);
            titileText.setTextColor(Color.RED);
            currentState = State.SHORT_CODE_ERROR;
        }
    }

    public void setEmptyError() {
        // Unlike the short-code error, this keeps the current text and hint and changes only
        // colors and state.
        if (currentState != State.EMPTY_ERROR) {
            codeEditText.setHintTextColor(Color.RED);
            titileText.setTextColor(codeEditText.getResources().getColor(android.R.color.tab_indicator_text));
            codeEditText.getBackground().setColorFilter(
                    codeEditText.getResources().getColor(R.color.autoidColorErrorTextSDK), PorterDuff.Mode.SRC_IN);
            codeEditText.setTextColor(Color.RED);
            currentState = State.EMPTY_ERROR;
            titileText.setTextColor(Color.RED);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The scanner is null on the first start and after onStop, so it is rebuilt, after the
        // permission check, each time the fragment starts again.
        if (codeScanner == null) {
            LoginFragmentPermissionsDispatcher.setupScannerWithPermissionCheck(this);
        }
    }

    public void setupScanner() {
        // Scanner setup runs 500 ms after this call
        new Handler().postDelayed(() -> {
                    Context context = getContext();
                    // Context is null if the fragment detached during the delay; the codeScanner
                    // check prevents a second setup when two calls were queued.
                    if (context != null && codeScanner == null) {
                        Log.d(TAG, "setupScannerWithPermissions:" + Thread.currentThread().getName());
                        scannerView = new CodeScannerView(context);
                        scannerView.setFlashButtonVisible(false);
                        scannerView.setAutoFocusButtonVisible(false);
                        scannerView.setMaskColor(getResources().getColor(android.R.color.transparent));
                        addQRCodeView(scannerView);

                        codeScanner = new CodeScanner(context, scannerView);
                        // The decoded text goes to onScanningDone, which switches to the UI thread
                        // itself.
                        codeScanner.setDecodeCallback(result -> onScanningDone(result.getText()));
                        // Scanner errors are shown as a short toast on the UI thread.
                        codeScanner.setErrorCallback(thrbl -> getActivity().runOnUiThread(() -> {
                            Toast.makeText(context, thrbl.getMessage(), Toast.LENGTH_SHORT).show();
                        }));
                        codeScanner.startPreview();
                    }
                }
                , 500);
    }

    @Override
    public void onStop() {
        // Releases the camera and clears the field so onStart builds the scanner again.
        if (codeScanner != null) {
            codeScanner.releaseResources();
            codeScanner = null;
        }
        super.onStop();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can start the scanner or handle the denial.
        LoginFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
