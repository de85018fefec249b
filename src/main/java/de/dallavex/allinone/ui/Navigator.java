/*
 * Drives the screen flow of a single activity: each open call either swaps a fragment into the
 * container view, hands off to the activity-level navigator, or starts an external identification
 * SDK. Fragment swaps go through changeFragment, which replaces the fragment and adds a back-stack
 * entry named after its class. It then posts the matching Screens value to registered listeners on
 * the main thread and records that value for the fragment's class. onBackPressed and
 * updateCurrentScreen read those records back through the back-stack entry names, so listeners
 * learn which screen becomes visible. The success and failure paths first delete stored document
 * photos, then either show a final screen or report the outcome to the activity's result
 * presenter.
 */
package de.dallavex.allinone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.allinone.R;
import de.dallavex.allinone.models.MobileData;
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse;
import de.dallavex.allinone.modules.data.preference.CorePreferences;
import de.dallavex.allinone.navigation.INavigationLogic;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.utils.UtilsOrderData;
import de.dallavex.allinone.ui.failures.Failure2Fragment;
import de.dallavex.allinone.ui.failures.FailureFragment;
import de.dallavex.allinone.ui.failures.FailureNetworkFragment;
import de.dallavex.allinone.ui.failures.FailureRestartFragment;
import de.dallavex.allinone.ui.failures.FailureUploadinPhotosFragment;
import de.dallavex.allinone.ui.interfaces.IActivityNavigator;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigator;
import de.dallavex.allinone.ui.interfaces.IOnBackpress;
import de.dallavex.allinone.ui.interfaces.IScreenChangeListener;
import de.dallavex.allinone.ui.interfaces.ScanningDocumentResult;
import de.dallavex.allinone.ui.select.SelectDocumentFragment;
import de.dallavex.allinone.ui.utils.Screens;
import de.dallavex.allinone.ui.waits.WaitFragment;
import de.dallavex.allinone.ui.waits.WaitLoadOrderDataFragment;
import de.dallavex.allinone.ui.waits.WaitSendingFragment;
import de.dallavex.allinone.ui.waits.WaitVideo2Fragment;
import de.dallavex.allinone.ui.waits.WaitVideoFragment;
import de.valvidex.core.IDnowConfig;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.IDnowSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Neither the listener list nor the class-to-screen map is synchronized, and every navigation
 * method reads or writes them; the posted listener loop runs on the main thread.
 */
public class Navigator implements INavigator {

    private static final String TAG = Navigator.class.getSimpleName();
    private final IActivityNavigator activityNavigator;
    private final INavigationLogic navigationLogic;

    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Listeners are kept in registration order in an ArrayList, so registering the same listener
     * twice makes it receive every notification twice, and removeListener drops only one copy.
     */
    private final Collection<IScreenChangeListener> listeners = new ArrayList<>();
    /**
     * Holds the last Screens value shown for each fragment class, keyed by class rather than
     * instance, and a later changeFragment with the same class overwrites it. Classes shown
     * through the one-argument changeFragment map to Screens.ETH, so after openDocumentSelection,
     * for example, SelectDocumentFragment resolves to ETH.
     */
    private final HashMap<Class, Screens> screensFragment = new HashMap<>();

    /**
     * Used for every screen without its own Screens value, so listeners receive Screens.ETH.
     */
    private void changeFragment(Fragment fragment) {
        changeFragment(fragment, Screens.ETH);
    }

    /**
     * Runs the transaction first, then the posted listener notification, then the class-to-screen
     * record that onBackPressed and updateCurrentScreen later read.
     */
    private void changeFragment(Fragment fragment, Screens screen) {

        applyFragment(fragment);
        notifyScreensUpdate(screen);

        screensFragment.put(fragment.getClass(), screen);
    }

    /**
     * Fetches the navigation logic from the activity navigator once and keeps it for IDnow failure
     * handling, then seeds the screen map through init.
     */
    public Navigator(Activity activity, FragmentManager fragmentManager, int containerId, IActivityNavigator activityNavigator) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.activityNavigator = activityNavigator;
        this.navigationLogic = activityNavigator.getNavigationLogic();
        init();
    }

    /**
     * Uses the back-stack entry at getBackStackEntryCount() - 2, one below the entry
     * getCurrentFragment uses, and resolves it by entry name through findFragmentByTag.
     * onBackPressed treats a null result, also with a single entry, as having no caller.
     */
    private Fragment getCallerFragment() {
        // Example: with back-stack entries LoginFragment, SelectDocumentFragment and
        // PhotoOverviewFragment the count is 3, so index 1 is used and the name
        // SelectDocumentFragment is looked up. With one entry the index is -1 and null is
        // returned.
        int index = fragmentManager.getBackStackEntryCount() - 2;
        if (index < 0) {
            return null;
        }
        String tag = fragmentManager.getBackStackEntryAt(index)
                .getName();

        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Same lookup as getCallerFragment, at getBackStackEntryCount() - 1.
     */
    private Fragment getCurrentFragment() {
        // Requires at least one back-stack entry, since there is no lower-bound check and an empty
        // stack would give index -1.
        int index = fragmentManager.getBackStackEntryCount() - 1;
        String tag = fragmentManager.getBackStackEntryAt(index)
                .getName();

        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Chooses the fallback after an IDnow cancel or error. If the order lists a "video" procedure,
     * the status code goes to the navigation logic's auto-ident error handling; otherwise the
     * activity navigator takes its IDnow-cancelled path. The procedures array must be non-null,
     * because Arrays.asList rejects a null array.
     */
    private void handleIDnowFailure(IDnowResult result, GetOrderResponse orderDataResponse) {
        List<String> procedures = Arrays.asList(orderDataResponse.procedures);
        if (procedures.contains("video")) {
            navigationLogic.onAutoIdentError(this, result.getStatusCode());
        } else {
            activityNavigator.openIDnowCancelled();
        }
    }

    /**
     * The map starts with only this entry, so LoginFragment resolves to LOGIN before openLogin has
     * ever run; every other class becomes known only once changeFragment has shown it.
     */
    private void init() {
        screensFragment.put(LoginFragment.class, Screens.LOGIN);
    }

    private void openIdNowFinished() {
        activityNavigator.finishIdNow();
    }

    /**
     * Null or empty URLs are skipped, so an unset preference shows no page. Otherwise the URL
     * opens in whatever app handles ACTION_VIEW, next to the fragment the caller shows afterwards.
     */
    private void openUrl(String url) {
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /**
     * The simple class name is passed both as the replace() tag and to addToBackStack(). getCurrentFragment and
     * getCallerFragment resolve fragments by entry name, so the two must stay the same string. An
     * IllegalStateException is only printed, and changeFragment still notifies listeners and
     * records the screen.
     */
    public void applyFragment(Fragment fragment) {
        try {
            fragmentManager
                    .beginTransaction()
                    .replace(containerId, fragment, fragment.getClass()
                            .getSimpleName())
                    .addToBackStack(fragment.getClass()
                            .getSimpleName())
                    .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the documents confirmation screen the back press is always consumed and, if enabled,
     * leads back to the login. Otherwise a fragment implementing {@link IOnBackpress} is popped
     * from the back stack.
     *
     * @return true if the back press was consumed
     */

    public boolean onBackPressed() {
        // findFragmentById gives the fragment now in the container, which is what the screen
        // lookup below needs; the back-stack helpers are used only to find the caller.
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment != null) {
            Screens screens = screensFragment.get(fragment.getClass());
            // This screen always consumes the back press. The parameter only decides whether it
            // also opens the login, which adds a new back-stack entry instead of popping.
            if (screens == Screens.HAS_DOCUMENT_CONFIRM) {
                if (AllInOneSdk.getSdk()
                        .getParameterManager()
                        .isActiveTermsConditionDeviceBackButton()) {
                    openLogin();
                }
                return true;
            }
        }

        // A fragment that does not implement IOnBackpress gets no pop and no notification, and
        // false is returned.
        if (fragment instanceof IOnBackpress) {
            Fragment callerFragment = getCallerFragment();
            // A null caller means fewer than two entries, so listeners get ETH before the single
            // entry is popped.
            if (callerFragment == null) {
                notifyScreensUpdate(Screens.ETH);
                fragmentManager.popBackStack();
                return false;
            }
            // Listeners get the screen recorded for the caller fragment's class, or ETH if none
            // was recorded, before the pop makes that fragment visible; both pop paths still
            // return false.
            notifyScreensUpdate(screensFragment.get(callerFragment.getClass()) != null ? screensFragment.get(callerFragment.getClass()) : Screens.ETH);

            Log.d(TAG, "onBackPressed: " + getCallerFragment());
            fragmentManager.popBackStack();
        }
        return false;
    }

    @Override
    public void openDocumentSelection() {
        SelectDocumentFragment screen = new SelectDocumentFragment();
        changeFragment(screen);
    }

    @Override
    public void openEidFallBack() {
        activityNavigator.openEidFallBack();
    }

    @Override
    public void openEidVerification(String longCode, MobileData mobileData) {
        activityNavigator.openEidVerification(longCode, mobileData);
    }

    @Override
    public void openFailureID() {
        Log.d(TAG, "openFailureID: ");
        removeStoredData();
        // With final screens enabled, the fail URL is opened and the fail fragment is shown.
        // Otherwise the outcome goes to the activity's result presenter, and an activity that is
        // not an IHolderActivityView is closed together with its task affinity.
        if (AllInOneSdk.getSdk().getParameterManager().isShowFinalScreens()) {
            openUrl(CorePreferences.getInstance()
                    .getString(CorePreferences.Key.URL_FAIL));
            FailureFragment screen = new FailureFragment();
            changeFragment(screen, Screens.FAIL);
        } else {
            if (activity instanceof IHolderActivityView) {
                ((IHolderActivityView) activity).getResultPresenter()
                        .onFail();
            } else {
                Log.w("NAVIGATOR", "Activity is unexpectedly not IHolderActivityView");
                activity.finishAffinity();
            }
        }
    }

    @Override
    public void openFailureRestart() {
        Log.d(TAG, "openFailureRestart: ");
        FailureRestartFragment screen = FailureRestartFragment.Companion.newInstance();
        changeFragment(screen);
    }

    @Override
    public void openHasDocumentsConfirm() {
        Log.d(TAG, "openHasDocumentsConfirm: ");
        HasDocumentsConfirmFragment screen = new HasDocumentsConfirmFragment();
        changeFragment(screen, Screens.HAS_DOCUMENT_CONFIRM);
    }

    @Override
    public void openIdNow(String longCode, GetOrderResponse orderDataResponse) {
        // Initializes the IDnow SDK on every call, then shows a loading dialog that cannot be
        // cancelled and stays until the ident callback arrives.
        Context context = activity;
        IDnowConfig idnowConfig = IDnowConfig.Builder.getInstance()
                .build();
        IDnowSDK idnowSDK = IDnowSDK.getInstance();
        idnowSDK.initialize(context, idnowConfig);

        AlertDialog loadingDialog = new AlertDialog.Builder(context).setTitle(R.string.aio_please_wait)
                .setView(R.layout.aio_dialog_loading)
                .setCancelable(false)
                .create();

        loadingDialog.show();
        // FINISHED hands over to the activity navigator, while CANCELLED and ERROR share
        // handleIDnowFailure; any other result type only dismisses the dialog.
        idnowSDK.startIdent(longCode, result -> {
            loadingDialog.dismiss();
            IDnowResult.ResultType resultType = result.getResultType();
            if (resultType == IDnowResult.ResultType.FINISHED) {
                openIdNowFinished();
                Log.d(TAG, "idNow Finished");
            } else if (resultType == IDnowResult.ResultType.CANCELLED) {
                Log.d(TAG, "idNow Cancelled");
                handleIDnowFailure(result, orderDataResponse);
            } else if (resultType == IDnowResult.ResultType.ERROR) {
                Log.d(TAG, "idNow Error: " + result.getStatusCode());
                handleIDnowFailure(result, orderDataResponse);
            }
        });
    }

    @Override
    public void openIdNowFallBack() {
        openLogin();
    }

    @Override
    public void openIdOverview(ScanningDocumentResult uri, String typeDoc) {
        PhotoOverviewFragment fragment = PhotoOverviewFragment.Companion.newInstance(uri, typeDoc);
        changeFragment(fragment);
    }

    @Override
    public void openLoadOrderData(String orderId) {
        Log.d(TAG, "openLoadOrderData: ");
        WaitLoadOrderDataFragment fragment = WaitLoadOrderDataFragment.Companion.newInstance();
        fragment.setOrderId(orderId);
        // The fragment gets a fresh navigation logic from the activity navigator, not the one
        // cached in the constructor.
        fragment.setNavigationLogic(activityNavigator.getNavigationLogic());
        changeFragment(fragment);
    }

    @Override
    public void openLogin() {
        Log.d(TAG, "openLogin: ");
        LoginFragment screen = new LoginFragment();
        changeFragment(screen, Screens.LOGIN);
    }

    @Override
    public void openLoginAfterError(int typeError) {
        Log.d(TAG, "openLoginAfterError: ");
        LoginFragment screen = new LoginFragment();
        screen.setErrorCode(typeError);
        changeFragment(screen, Screens.LOGIN);
    }

    @Override
    public void openMicroblinkFlow() {
        activityNavigator.openMicroblinkFlow();
    }

    @Override
    public void openMobileNumberVerification(String typeId, String typeDoc) {
        activityNavigator.openMobileNumberVerification(typeId, typeDoc);
    }

    @Override
    public void openNetworkError(String longCode) {
        FailureNetworkFragment fragment = new FailureNetworkFragment();
        fragment.setLongCode(longCode);
        changeFragment(fragment);
    }

    @Override
    public void openNetworkErrorFromGetOrderData(String orderId) {
        Log.d(TAG, "openNetworkErrorFromGetOrderData: ");
        Failure2Fragment screen = new Failure2Fragment();
        // LOAD_ORDER marks this as the load-order retry case, and the order id goes with it;
        // openTechnicalError shows the same fragment class without setting either.
        screen.setScreenCode(Failure2Fragment.ScreenRetry.LOAD_ORDER);
        screen.setOrderId(orderId);
        changeFragment(screen);
    }

    @Override
    public void openNetworkResult(String longCode) {
        NetworkTestResultFragment screen = new NetworkTestResultFragment();
        screen.setLongCode(longCode);
        changeFragment(screen);
    }

    @Override
    public void openOcrRecognizing(String codeDoc, boolean typeDoc, int idReq) {
        activityNavigator.openOcrRecognizer(codeDoc, typeDoc, idReq);
    }

    @Override
    public void openRating() {
        // Shown as a dialog instead of through changeFragment, so it adds no tagged back-stack
        // entry, no screen record and no listener notification.
        RatingFragment fragment = new RatingFragment();
        fragment.show(fragmentManager, null);
    }

    @Override
    public void openRecognizingFlow() {
        activityNavigator.openRecognizing();
    }

    @Override
    public void openRestoredPhoto(ScanningDocumentResult uri, String docCode) {
        PhotoRestoredFragment fragment = PhotoRestoredFragment.Companion.newInstance(uri, docCode);
        changeFragment(fragment);
    }

    @Override
    public void openSplashScreen() {
        Log.d(TAG, "openSplashScreen: ");
        changeFragment(new SplashFragment(), Screens.SPLASH);
    }

    @Override
    public void openStartVideoSdk(String longCode) {
        StartSdkFragment screen = new StartSdkFragment();
        screen.setLongCode(longCode);
        changeFragment(screen);
    }

    @Override
    public void openSuccess() {
        Log.d(TAG, "openSuccess: ");
        // Stored front and back photos are deleted before either branch runs, so they are gone
        // whether or not a final screen is shown.
        removeStoredData();
        if (AllInOneSdk.getSdk().getParameterManager().isShowFinalScreens()) {
            openUrl(CorePreferences.getInstance()
                    .getString(CorePreferences.Key.URL_SUCCESS));
            SuccessFragment screen = new SuccessFragment();
            changeFragment(screen, Screens.SUCCESS);
        } else {
            if (activity instanceof IHolderActivityView) {
                ((IHolderActivityView) activity).getResultPresenter()
                        .onSuccess();
            } else {
                Log.w("NAVIGATOR", "Activity is unexpectedly not IHolderActivityView");
                activity.finishAffinity();
            }
        }
    }

    @Override
    public void openTechnicalError() {
        Log.d(TAG, "openTechnicalError: ");
        Failure2Fragment networkFailureFragment = new Failure2Fragment();
        changeFragment(networkFailureFragment);
    }

    @Override
    public void openUploadingPhotosError() {
        FailureUploadinPhotosFragment screen = new FailureUploadinPhotosFragment();
        changeFragment(screen);
    }

    @Override
    public void openWaitConnectionTest(String longCode) {
        WaitVideo2Fragment screen = new WaitVideo2Fragment();
        screen.setLongCode(longCode);
        changeFragment(screen);
    }

    @Override
    public void openWaitId() {
        WaitFragment waitFragment = new WaitFragment();
        changeFragment(waitFragment, Screens.WAIT_DATA);
    }

    @Override
    public void openWaitSendingFragment() {
        changeFragment(new WaitSendingFragment());
    }

    @Override
    public void openWaitVideoIdFragment() {
        changeFragment(new WaitVideoFragment());
    }

    private void notifyScreensUpdate(Screens screen) {
        // Posting to the main looper runs the listeners on the UI thread after the current call
        // returns. The listener collection is read only when the post runs, so listeners added or
        // removed in between are included or skipped.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            for (IScreenChangeListener listener : listeners) {
                listener.onScreenChange(screen);
            }
        });
    }

    private void removeStoredData() {
        // Front and back photos are handled separately, and each is deleted only when its
        // preference path is non-null.
        if (CorePreferences.getInstance()
                .getString(CorePreferences.Key.IMG_FRONT_PATH) != null) {
            UtilsOrderData.INSTANCE.removeOldPhoto(Uri.parse(CorePreferences.getInstance()
                    .getString(CorePreferences.Key.IMG_FRONT_PATH)));
        }
        if (CorePreferences.getInstance()
                .getString(CorePreferences.Key.IMG_BACK_PATH) != null) {
            UtilsOrderData.INSTANCE.removeOldPhoto(Uri.parse(CorePreferences.getInstance()
                    .getString(CorePreferences.Key.IMG_BACK_PATH)));
        }
    }

    @Override
    public void addScreenChangeListeners(IScreenChangeListener listener) {
        Log.d(TAG, "addScreenChangeListeners: ");
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(IScreenChangeListener listener) {
        Log.d(TAG, "removeListener: ");
        this.listeners.remove(listener);
    }

    @Override
    public AlertDialog showLoadingDialog() {
        return activityNavigator.showLoadingDialog();
    }

    /**
     * updating view by the current visible fragment
     */
    public void updateCurrentScreen() {
        // Resolves the visible screen from the top back-stack entry's name and falls back to ETH
        // for a class that was never recorded; nothing is posted when the tag matches no fragment.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            notifyScreensUpdate(screensFragment.get(fragment.getClass()) != null ? screensFragment.get(fragment.getClass()) : Screens.ETH);
        }
    }

}
