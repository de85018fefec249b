package de.dallavex.allinone.sdk.managers;

import de.dallavex.allinone.sdk.interfaces.IParameterManager;

// default values
public class ParameterManager implements IParameterManager {

    /**
     * Each instance starts with the defaults below. Both ids start as null and stay null until
     * their setters run, and the getters return them unchanged.
     */
    private String orderId;
    private String selectId;

    // minimum start ratings
    private int minRating = 4;

    // start screen configuration
    private boolean isShowSplash = false,
            isAGBSplash = true,
            isActiveTermsConditionDeviceBackButton = true;

    // menu variables
    private boolean showAppRating = true,
            showWaitingImages = true,
            showMenu = false,
            showFinalScreens = false,
            allowUserCancel = true;


    /**
     * Overwritable value to define the minimum rating at start, default = 4
     *
     * @return integer
     */
    @Override
    public int getMinStartRating() {
        return minRating;
    }

    /**
     * Get orderId
     *
     * @return String null if not available
     */
    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * Get selectId
     *
     * @return String null if not available
     */
    @Override
    public String getSelectId() {
        return selectId;
    }

    /**
     * Check if device back button is active on the terms and conditions, default = true
     *
     * @return isActiveTermsConditionDeviceBackButton
     */
    @Override
    public boolean isActiveTermsConditionDeviceBackButton() {
        return isActiveTermsConditionDeviceBackButton;
    }

    /**
     * Check if the user is allowed to cancel, default = true
     *
     * @return allowUserCancel
     */
    @Override
    public boolean isAllowUserCancel() {
        return allowUserCancel;
    }

    /**
     * Show AGB splash screen, default = true
     *
     * @return isAGBSplash
     */
    @Override
    public boolean isShowAGBScreen() {
        return isAGBSplash;
    }

    /**
     * Decide if app rating should be shown, default = true
     *
     * @return showAppRating
     */
    @Override
    public boolean isShowAppRating() {
        return showAppRating;
    }

    /**
     * Decide if result Splash screens should be shown by the SDK, default = false
     *
     * @return showFinalScreens
     */
    @Override
    public boolean isShowFinalScreens() {
        return showFinalScreens;
    }

    /**
     * Defaults to false, so this reports false unless setShowMenu(true) is called.
     */
    @Override
    public boolean isShowMenu() {
        return showMenu;
    }

    /**
     * Decide if splash Screen if "true" else first screen
     *
     * @return isShowSplash
     */
    @Override
    public boolean isShowSplashScreen() {
        return isShowSplash;
    }

    /**
     * Set if the device back button is active on the terms and conditions
     */
    @Override
    public void setActiveTermsConditionDeviceBackButton(boolean stateActiveTermsConditionDeviceBackButton) {
        // Writes the field that isActiveTermsConditionDeviceBackButton returns. The default is
        // true.
        isActiveTermsConditionDeviceBackButton = stateActiveTermsConditionDeviceBackButton;
    }

    /**
     * Opportunity to prevent the unwanted cancellation through the user
     */
    @Override
    public void setAllowUserCancel(boolean allowUserCancel) {
        this.allowUserCancel = allowUserCancel;
    }

    /**
     * There is no range check. Any int, including zero or negatives, is stored and returned by
     * getMinStartRating. The default is 4.
     */
    @Override
    public void setMinStartRating(int minRating) {
        this.minRating = minRating;
    }

    /**
     * Set orderId
     */
    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Set selectId
     */
    @Override
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    /**
     * Decide if AGB Splash should be shown
     */
    @Override
    public void setShowAGBScreen(boolean isShowAGBScreen) {
        // Writes isAGBSplash, the field behind isShowAGBScreen. The default is true, so it reports
        // true unless turned off here.
        isAGBSplash = isShowAGBScreen;
    }

    /**
     * Decide if the app rating should be shown
     */
    @Override
    public void setShowAppRating(boolean showAppRating) {
        this.showAppRating = showAppRating;
    }

    /**
     * Stores the flag read by isShowFinalScreens. The default is false.
     */
    @Override
    public void setShowFinalScreens(boolean showFinalScreens) {
        this.showFinalScreens = showFinalScreens;
    }

    @Override
    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    /**
     * Decide if splash Screen if "true" else first screen
     */
    @Override
    public void setShowSplashScreen(boolean isShowSplash) {
        // Stores the flag read by isShowSplashScreen. The default is false.
        this.isShowSplash = isShowSplash;
    }
}
