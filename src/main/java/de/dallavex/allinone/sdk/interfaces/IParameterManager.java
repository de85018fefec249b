package de.dallavex.allinone.sdk.interfaces;

/**
 * Options that shape the SDK flow, each setter paired with the getter of the same name below.
 */
public interface IParameterManager {


    /**
     * enable or disable the show app rating
     * @param showAppRating
     */
    void setShowAppRating(boolean showAppRating);

    /**
     * to set min  app rating
     * @param minRating
     */
    void setMinStartRating(int minRating);

    /**
     * enable or disable the agb terms screen
     * @param showAGBScreen
     */
    void setShowAGBScreen(boolean showAGBScreen);

    /**
     * enable or disable the active term and condition device's back button
     * @param activeTermsConditionDeviceBackButton
     */
    void setActiveTermsConditionDeviceBackButton(boolean activeTermsConditionDeviceBackButton);

    /**
     * enable or disable the menu screen
     * @param showMenu
     */
    void setShowMenu(boolean showMenu);

    /**
     * set the selected vendor
     * @param selectId
     */
    void setSelectId(String selectId);

    /**
     * set the appSetting based on orderId
     * @param orderId
     */
    void setOrderId(String orderId);

    /**
     * enable or disable all final screens
     * @param showFinalScreens
     */
    void setShowFinalScreens(boolean showFinalScreens);

    /**
     * enable or disable the splash
     * @param showSplashScreen
     */
    void setShowSplashScreen(boolean showSplashScreen);

    /**
     * allow the user to cancel the  flow
     * @param allowUserCancel
     */
    void setAllowUserCancel(boolean allowUserCancel);

    /**
     * Read-side counterparts of the setters above, in the same order.
     */
    boolean isShowAppRating();

    int getMinStartRating();

    boolean isShowAGBScreen();

    boolean isActiveTermsConditionDeviceBackButton();

    boolean isShowMenu();

    String getSelectId();

    String getOrderId();


    boolean isShowFinalScreens();

    boolean isShowSplashScreen();

    boolean isAllowUserCancel();
}
