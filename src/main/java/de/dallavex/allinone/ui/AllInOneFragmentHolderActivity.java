/*
 * Runs a multi-step identity flow inside one activity. A Navigator swaps fragments into the
 * content frame and reports each screen change to screenUpdate, which sets the visibility of the
 * toolbar, the drawer and the back button. Steps that run in other activities (manual photos,
 * document scans, mobile number verification and the video SDK) are started for a result.
 * onActivityResult sends each request code to the recognizing presenter, the navigation logic or
 * the child fragments. The recognizing presenter is kept across configuration changes as the
 * non-configuration instance, and cancel outcomes reach the caller through the result presenter.
 */
package de.dallavex.allinone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.allinone.R;
import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.dependency.interfaces.repository.IPresenterManager;
import de.dallavex.allinone.models.MobileData;
import de.dallavex.allinone.models.documents.CountryBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;
import de.dallavex.allinone.navigation.INavigationLogic;
import de.dallavex.allinone.navigation.NavigationLogic;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.interfaces.ResultCallBack;
import de.dallavex.allinone.ui.drawer.DrawerNavigationFragment;
import de.dallavex.allinone.ui.interfaces.IActivityNavigator;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigator;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;
import de.dallavex.allinone.ui.interfaces.IRecognizingPresenter;
import de.dallavex.allinone.ui.interfaces.IResultPresenter;
import de.dallavex.allinone.ui.ocr.ScanDocumentActivity;
import de.dallavex.allinone.ui.presenters.RecognizingPresenter;
import de.dallavex.allinone.ui.presenters.ResultPresenter;
import de.dallavex.allinone.ui.tan.MobileNumberActivity;
import de.dallavex.allinone.ui.utils.MToolbarViewAllInOne;
import de.dallavex.allinone.ui.utils.Screens;
import de.dallavex.allinone.ui.utils.Utils;
import de.dallavex.eidsdk.EidSdk;
import de.dallavex.eidsdk.IdentityEidParams;
import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.OnSdkStoppedCallback;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.network.api.mobile.models.IdentityProcedureTypes;
import de.dallavex.ocr.sdk.OcrResult;
import de.dallavex.ocr.view.CustomCameraActivity;

import java.util.Locale;
import java.util.UUID;

public class AllInOneFragmentHolderActivity extends AppCompatActivity implements INavigatorProvider, IHolderActivityView, IActivityNavigator {

    /**
     * Also used as the prefix of each result-registry key built in start.
     */
    private static final String TAG = "AllInOneFragmentHolderActivity";
    /**
     * Written on every state save, true unless the activity is being recreated for a configuration
     * change; onCreate finishes the activity when it finds it true, so an instance restored after
     * its process ended never resumes the flow.
     */
    @SuppressWarnings("WeakerAccess")
    static final String IS_INSTANCE_STATE_SAVED = "isInstanceStateSaved";
    /**
     * Created when the field is initialized and passed this activity, so it exists before onCreate
     * and is used from callbacks such as the eID stop handler without a null check.
     */
    private final IResultPresenter resultPresenter = new ResultPresenter(this);
    private MToolbarViewAllInOne toolbarView;
    private DrawerLayout drawerLayout;
    private View navView;
    private FrameLayout content;
    private INavigationLogic navigationLogic;
    private IPresenterManager presenterManager;
    /**
     * Null until openRecognizing creates it or onCreate receives the one retained by the previous
     * instance. Some callers create it on demand before using it; others skip their call while it
     * is null.
     */
    private IRecognizingPresenter recognizingPresenter;
    /**
     * Created in onCreate after setContentView. Methods that use it assume onCreate has completed.
     */
    private Navigator navigator;


    /**
     * Immediately starts all in one sdk
     *
     * @param activity current activity
     * @param back     callback that receives the data of the activity result
     */
    public static void start(ComponentActivity activity, ResultCallBack back) {
        Intent intent = new Intent(activity, AllInOneFragmentHolderActivity.class);
        // Registered directly on the result registry so this works in any lifecycle state; the
        // launcher is unregistered once the result arrives.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // A random UUID in the key gives repeated starts from the same caller separate registry
        // entries. The one-element array lets the result callback reach the launcher that is
        // assigned from this call.
        launcher[0] = activity.getActivityResultRegistry().register(TAG + UUID.randomUUID(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    // The returned intent is decoded by the same static path that callers of the
                    // request-code variant use.
                    AllInOneFragmentHolderActivity.getDataFromIntent(result.getData(), back);
                });
        launcher[0].launch(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // isChangingConfigurations is true only while the activity is recreated for a
        // configuration change, so on that path false is written and the next onCreate carries on.
        outState.putBoolean(IS_INSTANCE_STATE_SAVED, !isChangingConfigurations());
        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The next instance reads this object back through getLastCustomNonConfigurationInstance,
        // so a running recognition step outlives the recreation.
        return recognizingPresenter;
    }

    /**
     * Shows or hides the toolbar and the drawer container together, and always resets the title to
     * the fixed state string. The two-argument overload takes a title from the caller instead.
     */
    public void showNavigation(boolean show) {
        toolbarView.setVisibility(show ? View.VISIBLE : View.GONE);
        navView.setVisibility(show ? View.VISIBLE : View.GONE);
        toolbarView.setTitle(R.string.screent_acuant_state_toolbar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Immediately starts all in one sdk
     *
     * @param activity    activity that starts the sdk
     * @param requestCode of the activity
     */
    public static void start(Activity activity, int requestCode) {
        // The result arrives in the caller's onActivityResult under requestCode, and the caller
        // can decode it with getDataFromIntent.
        activity.startActivityForResult(new Intent(activity, AllInOneFragmentHolderActivity.class), requestCode);
    }

    public void showNavigation(boolean show, int title) {
        toolbarView.setVisibility(show ? View.VISIBLE : View.GONE);
        navView.setVisibility(show ? View.VISIBLE : View.GONE);
        toolbarView.setTitle(title);
    }

    /**
     * Static, so callers of either start variant can decode a returned intent without an instance
     * of this activity.
     */
    public static void getDataFromIntent(Intent result, ResultCallBack callback) {
        ResultPresenter.getDataFromIntentStatic(result, callback);
    }

    /**
     * Turns the video SDK's IdentificationResult into the next step. Missing data opens the
     * failure screen, and so does NO_ERRORS combined with RESULT_FAILED. Success opens the success
     * screen. A cancel by the user or by the agent ends the flow through the result presenter when
     * user cancel is allowed; otherwise the video is opened again. Any other outcome makes the
     * recognizing presenter wait for a retry. Example: a non-zero error code that is neither
     * cancel kind falls through to onWaitForVideoRetry. An exception while reading the result also
     * opens the failure screen.
     */
    private void afterVideoSdk(int resultCode, Intent data) {
        Log.d("VIDEOTEST", "Result from Video SDK");
        if (data == null || !data.hasExtra("result")) {
            Log.d("VIDEOTEST", "Data in Result from Video SDK not OK");
            getNavigator().openFailureID();
            return;
        }


        try {
            IdentificationResult result = data.getParcelableExtra("result");
            Log.d("VIDEOTEST", "Data in Result from Video SDK OK");
            if (result.isSuccessful()) {
                Log.d("VIDEOTEST", "Result from Video SDK successful");
                getNavigator().openSuccess();
                return;
            } else if (result.getErrorCode() == IdentificationResult.CANCELED_BY_USER) {
                // Both cancel kinds read the same user-cancel flag. When cancelling is disallowed,
                // the video is started again through the navigation logic.
                if (AllInOneSdk.getSdk().getParameterManager().isAllowUserCancel()) {
                    getResultPresenter().onUserCancel();
                } else {
                    navigationLogic.openAndStartVideo(getNavigator(), false);
                }
                return;
            } else if (result.getErrorCode() == IdentificationResult.CANCELED_BY_AGENT) {
                if (AllInOneSdk.getSdk().getParameterManager().isAllowUserCancel()) {
                    getResultPresenter().onAgentCancel();
                } else {
                    navigationLogic.openAndStartVideo(getNavigator(), false);
                }
                return;
            } else if (result.getErrorCode() == IdentificationResult.NO_ERRORS && result.getResultCode() == IdentificationResult.RESULT_FAILED) {
                getNavigator().openFailureID();
                return;
            }


            Log.d("VIDEOTEST", "Result from Video SDK not successful with result code " + Integer.toString(result.getResultCode()) + "(" + Integer.toString(resultCode) + ")" + " and error code " + Integer.toString(result.getErrorCode()) + " and id " + result.getTransactionId() + result.toString());
            // Creates the presenter if this instance has none yet, because the retry call below
            // needs it.
            if (recognizingPresenter == null) {
                openRecognizing();
            }
            recognizingPresenter.onWaitForVideoRetry();
        } catch (Exception e) {
            Log.d("VIDEOTEST", "Data in Result from Video SDK not OK");
            e.printStackTrace();
            getNavigator().openFailureID();
        }

    }

    /**
     * The camera starts only after the user confirms the dialog, which cannot be cancelled.
     * requestId comes back as the request code, and onActivityResult reads 0 as side 0 and 1 as
     * side 1.
     */
    private void dispatchTakePictureIntent(int requestId) {
        showConfirmationDialog(R.string.aio_photodocument_message, (dialog, which) -> {
            startActivityForResult(CustomCameraActivity.getIntent(this), requestId);
        });
    }

    private void findViews() {
        toolbarView = findViewById(R.id.all_in_one_toolbar);
        drawerLayout = findViewById(R.id.dl_drawer);
        navView = findViewById(R.id.nav_view);
        content = findViewById(R.id.content);
        // Only state changes are handled: the soft keyboard is dismissed whenever the drawer
        // starts or stops moving.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                hideKeyboard();
            }
        });
    }

    /**
     * When the menu is disabled, the toolbar image whose click toggles the drawer is removed. An
     * exception from the SDK parameter lookup is printed and ignored, so the drawer fragment is
     * still installed.
     */
    private void initDrawer(FragmentManager fragmentManager) {
        try {
            if (!AllInOneSdk.getSdk().getParameterManager().isShowMenu()) {
                toolbarView.setRightImage(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DrawerNavigationFragment fragment = new DrawerNavigationFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.nav_view, fragment).commit();

    }

    private boolean isDrawerShown() {
        // The drawer sits on the end edge, matching the gravity used by openDrawer.
        return drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    private void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.END, true);
    }

    private void onError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Each fragment held by the support manager receives the result. This covers request codes the
     * activity does not handle itself, and the manual-photo codes it also handles.
     */
    private void passActivityResultToFragments(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Listener registered on the navigator. Example: on HAS_DOCUMENT_CONFIRM an order id of null
     * or "  " (empty after trim) shows the back button, and a non-blank order id hides it. The
     * local show is set only in that case.
     */
    private void screenUpdate(Screens screens) {
        boolean show;
        switch (screens) {
            case SPLASH:
                showNavigation(false);
                break;

            case FAIL:
            case SUCCESS:
            case WAIT_DATA:
                showNavigation(true, R.string.data_check);
                showButtonBack(false);
                break;

            case LOGIN:
                showNavigation(true, R.string.itm_vsdk_welcome_navigation_title);
                showButtonBack(false);
                break;

            case HAS_DOCUMENT_CONFIRM:
                show = AllInOneSdk.getSdk().getParameterManager().getOrderId() == null || AllInOneSdk.getSdk().getParameterManager().getOrderId().trim().isEmpty();
                showButtonBack(show);
                showNavigation(true);
                break;

            default:
                showButtonBack(false);
                showNavigation(true);
                break;
        }
        // Closes the drawer if it is open, so a screen change does not leave it covering the new
        // screen.
        onBackPressClick();
    }

    /**
     * The dialog has a single positive button and cannot be cancelled, so the user can leave it
     * only through OK, which runs the listener.
     */
    void showConfirmationDialog(int messageId, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton("OK", onClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void finishIdNow() {
        // Creates the presenter on demand, so the finish step also works in an instance that never
        // started recognition.
        if (recognizingPresenter == null) {
            openRecognizing();
        }
        recognizingPresenter.onFinish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public INavigationLogic getNavigationLogic() {
        return navigationLogic;
    }

    @Override
    public INavigator getNavigator() {
        return navigator;
    }

    @Override
    public IResultPresenter getResultPresenter() {
        return resultPresenter;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard for, so the method
        // does nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Must run after setContentView because findViews looks up the inflated views. getContext
     * returns this activity, so the cast yields its own support fragment manager.
     */
    public void initView() {
        findViews();
        initDrawer(((AppCompatActivity) getContext()).getSupportFragmentManager());
        toolbarView.setOnRightImageClickListener((view) -> {
            if (isDrawerShown()) {
                closeDrawer();
            } else {
                openDrawer();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request codes 0 and 1 are manual photos, the two scan codes are document OCR results,
        // and the rest are the mobile verification and video SDK steps. Any other code goes only
        // to the fragments.
        switch (requestCode) {
            case 0:
            case 1:
                // A RESULT_OK intent is read for its photo path; side is 0 for request 0 and 1 for
                // request 1. The fragments receive the result whatever its code was.
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("KEY_PHOTO_PATH");
                    int side = requestCode == 0 ? 0 : 1;
                    if (recognizingPresenter != null) {
                        recognizingPresenter.onDocumentManualPhotoResult(path, side);
                    }
                }
                passActivityResultToFragments(requestCode, resultCode, data);
                break;
            case REQUEST_FRONT_DOCUMENT_SCAN:
            case REQUEST_BACK_DOCUMENT_SCAN:
            {
                // A result code of 2 or a cancel is passed on with newPhoto true. When data is
                // null, a null OcrResult is handed to the presenter.
                boolean newPhoto = resultCode == 2 || resultCode == Activity.RESULT_CANCELED;
                boolean front = requestCode == REQUEST_FRONT_DOCUMENT_SCAN ? true : false;
                OcrResult ocrResult = null;
                if(data != null) {
                    ocrResult = data.getParcelableExtra("OCR_RESULT");
                }
                if (recognizingPresenter != null) {
                    recognizingPresenter.onOcrResult(ocrResult, newPhoto, front);
                }
                break;
            }


            case Utils.REQUEST_CODE_MOBILE_NO_VERIFICATION: {
                if (resultCode == Activity.RESULT_OK) {
                    // On success the order data is fetched again, and the navigation logic
                    // continues with that response inside the callback.
                    MainDependency.getDependency().getRepository().getOrderRepository().getOrderData(getOrderResponse -> navigationLogic.mobilePhoneNoVerified(navigator, getOrderResponse));
                } else {
                    // Any result code other than RESULT_OK, including a cancel, counts as a failed
                    // verification.
                    navigationLogic.mobilePhoneNoVerificationFailed(navigator);
                }
                break;
            }

            case Utils.REQUEST_CODE_VIDEO_SDK: {
                afterVideoSdk(resultCode, data);
                break;
            }
            default:
                passActivityResultToFragments(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true when it consumed the action by closing an open drawer. Both onBackPressed and
     * screenUpdate rely on this.
     */
    public boolean onBackPressClick() {
        if (isDrawerShown()) {
            closeDrawer();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressClick())
            return;
        // Once the drawer is closed, the navigator decides which screen back leads to.
        navigator.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change this activity receives recreates it. The retained presenter
        // and the saved-state flag carry the flow into the new instance.
        runOnUiThread(this::recreate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Before super.onCreate, the resources' locale is set to the JVM default locale so that
        // views inflated later use that locale's strings. Nothing is updated when the two already
        // match.
        Resources res = getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        if(!Locale.getDefault().equals(conf.locale)) {
            conf.setLocale(Locale.getDefault());
            getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        /* Check Instance state */
        super.onCreate(savedInstanceState);
        // A bundle saved outside a configuration change carries the flag, so such a restored
        // instance finishes instead of rebuilding the flow.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(IS_INSTANCE_STATE_SAVED)) {
                /* Restored from a saved instance state: close the activity */
                finish();
                return;
            }
        }

        navigationLogic = new NavigationLogic();
        // After a configuration change the recognizing presenter carries on with its step and
        // reports to this instance.
        recognizingPresenter = (IRecognizingPresenter) getLastCustomNonConfigurationInstance();
        if (recognizingPresenter != null) {
            recognizingPresenter.putView(this);
        }
        // If the dependency lookup throws, the container is initialized with this activity and the
        // lookup is tried again.
        try {
            presenterManager = MainDependency.getDependency().getRepository().getPresenterManager();
        } catch (Exception e) {
            MainDependency.init(this);
            presenterManager = MainDependency.getDependency().getRepository().getPresenterManager();
        }


        setContentView(R.layout.aio_screen_main);
        initView();
        // Created after initView so the content frame exists. screenUpdate is registered before
        // onPostCreate opens the first screen, so that first screen already adjusts the toolbar.
        navigator = new Navigator(this, getSupportFragmentManager(), R.id.content, this);
        navigator.addScreenChangeListeners(this::screenUpdate);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null bundle means a fresh start, which opens the splash screen. Otherwise the
        // navigator redraws the screen it already holds.
        if (savedInstanceState == null) {
            navigator.openSplashScreen();
        } else {
            navigator.updateCurrentScreen();
        }
    }

    public void onSelectedDocument(RequiredDocumentBLModel requiredDocument, CountryBLModel country) {
        navigationLogic.documentSelected(navigator, requiredDocument, country);
    }

    /**
     * The waiting screen is shown first. The upload starts only when a recognizing presenter
     * exists.
     */
    public void onUploadPhotos() {
        navigator.openWaitSendingFragment();
        if (recognizingPresenter != null) {
            recognizingPresenter.onUploadPhotos();
        }
    }

    @Override
    public void openEidFallBack() {
        navigationLogic.onEidFailed(navigator);
    }

    @Override
    public void openEidVerification(String orderID, MobileData mobileData) {
        // Requests the order's procedure switch to EID and initializes the eID SDK. It then starts
        // the SDK in PIN mode with the mobile number settings from mobileData.
        MainDependency.getDependency().getNetworkManager().getAutoApi().doChangeProcedure(orderID, "", IdentityProcedureTypes.EID.toString(), null, null);
        EidSdk.initialize(getContext());

        IdentityEidParams params = new IdentityEidParams.Builder()
                .setOrderId(orderID)
                .verifyMobileNumber(mobileData.isVerifyMobileNumber())
                .setMobileNumberForVerification(mobileData.getMobileNumber())
                .setEidMode(ProcedureType.PIN)
                .build();
        EidSdk.getInstance().setIdentityEidParams(params);

        EidSdk.getInstance().startSdk(this, true, new OnSdkStoppedCallback() {
            @Override
            public void sdkStopped(StoppedReason reason) {
                // Success reports the eID result. Every other reason goes to onEidCancel, or to
                // the eID fallback navigation when no presenter exists. A user cancel first checks
                // whether ending the whole flow is allowed.
                switch (reason) {
                    case IDENTIFICATION_END_SUCCESS: {
                        if (recognizingPresenter != null) {
                            recognizingPresenter.onEidResult();
                        }
                        break;
                    }
                    case DON_NOT_KNOW_PASSWORD: {
                        if (recognizingPresenter != null) {
                            recognizingPresenter.onEidCancel();
                        } else {
                            openEidFallBack();
                        }
                        break;
                    }
                    case CANCELED_BY_USER: {
                        Log.d(TAG, "eID cancelled by user");
                        if (AllInOneSdk.getSdk().getParameterManager().isAllowUserCancel()) {
                            resultPresenter.onUserCancel();
                        } else {
                            if (recognizingPresenter != null) {
                                recognizingPresenter.onEidCancel();
                            } else {
                                openEidFallBack();
                            }
                        }
                        break;
                    }
                    default: {
                        Log.d(TAG, "eID stopped because of + " + reason);

                        if (recognizingPresenter != null) {
                            recognizingPresenter.onEidCancel();
                        } else {
                            openEidFallBack();
                        }
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void openIDnowCancelled() {
        // When cancelling is disallowed, the user goes back to the login screen instead of the
        // flow ending.
        if (AllInOneSdk.getSdk().getParameterManager().isAllowUserCancel()) {
            resultPresenter.onUserCancel();
        } else {
            navigator.openLogin();
        }
    }

    @Override
    public void openManualPhotos(int requestType) {
        dispatchTakePictureIntent(requestType);
    }

    @Override
    public void openMicroblinkFlow() {
        // Forwards the document selection to the recognizing presenter; without a presenter
        // nothing happens.
        if (recognizingPresenter != null) {
            recognizingPresenter.onDocumentSelectionResult();
        }
    }

    @Override
    public void openMobileNumberVerification(String orderId, String documentType) {
        // The outcome returns under REQUEST_CODE_MOBILE_NO_VERIFICATION to the matching branch of
        // onActivityResult.
        startActivityForResult(MobileNumberActivity.getInstance(getContext(), orderId, documentType), Utils.REQUEST_CODE_MOBILE_NO_VERIFICATION);
    }

    @Override
    public void openOcrRecognizer(String licence, boolean isBackSide, int requestCode) {

        // Front is derived from the request code, separately from isBackSide, and both flags are
        // passed to the scanner. The same requestCode brings the result back to the scan branch of
        // onActivityResult.
        boolean isFront = requestCode == REQUEST_FRONT_DOCUMENT_SCAN ? true : false;
        // The cast requires getSdk to return an AllInOneSdk to read the two mb values.
        AllInOneSdk sdk = (AllInOneSdk) AllInOneSdk.getSdk();
        String mbOcrKey = sdk.getMbOcrKey();
        String mbOcrLicensee = sdk.getMbOcrLicensee();
        Intent intent = ScanDocumentActivity.getIntent(this, mbOcrKey, mbOcrLicensee, licence, isFront, isBackSide);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openRecognizing() {
        // Replaces any existing presenter. The view is attached before init, so the new presenter
        // can reach this activity during init.
        recognizingPresenter = new RecognizingPresenter();
        recognizingPresenter.putView(this);
        recognizingPresenter.init();
    }

    public void restartOcr() {
        if (recognizingPresenter != null) {
            // Stored images are deleted before onRestoreImageResult runs. Nothing happens without
            // a presenter.
            recognizingPresenter.deletedStoredImages();
            recognizingPresenter.onRestoreImageResult();
        }
    }

    public void showButtonBack(boolean show) {
        // INVISIBLE keeps the back icon's space, so the toolbar layout does not shift when the
        // icon toggles.
        findViewById(R.id.iv_left).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showErrorMessage(String msg) {
        onError(msg);
    }

    @Override
    public AlertDialog showLoadingDialog() {
        // The dialog cannot be cancelled by the user, so the caller that receives it must dismiss
        // it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.aio_please_wait)
                .setView(R.layout.aio_dialog_loading)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
