package de.dallavex.identityvideo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.network.UrlConfig;

/**
 * Entry point of the video identification: initialize once, set the params, then
 * startIdentification opens the start screen for the caller's request code.
 */
public class IdentityVideoSDK {

    /** The host app's manifest meta-data that holds the scanner's licence key. */
    public static final String META_MICROBLINK_KEY = "de.dallavex.identityvideo.MICROBLINK_KEY";

    public enum Mode {
        PRODUCTION;

        /** Base URL of the video API. */
        public String getEndpoint() {
            return UrlConfig.Vos.getEndpointUrl();
        }

        /** The OpenTok key of the identification, or null before one is known. */
        public String getTokBoxApiKey() {
            return UrlConfig.tokBoxApiKey;
        }
    }

    private static IdentityVideoSDK instance;
    private static String microblinkKey;

    private IdentityVideoParams params = new IdentityVideoParams();

    private IdentityVideoSDK() {
    }

    public static void initialize(Context context) {
        AppConfig.init(context);
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            microblinkKey = info.metaData != null ? info.metaData.getString(META_MICROBLINK_KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            microblinkKey = null;
        }
        if (instance == null) {
            instance = new IdentityVideoSDK();
        }
    }

    /** Null until initialize was called. */
    public static IdentityVideoSDK getInstance() {
        return instance;
    }

    public static String getMicroblinkKey() {
        return microblinkKey;
    }

    public IdentityVideoParams getParams() {
        return params;
    }

    public void setParams(IdentityVideoParams params) {
        this.params = params;
    }

    public Mode getMode() {
        return Mode.valueOf(UrlConfig.getMode().name());
    }

    /** Opens the start screen; its result comes back to activity under requestCode. */
    public void startIdentification(Activity activity, int requestCode, String longCode) {
        activity.startActivityForResult(StartActivity.getIntent(activity, longCode), requestCode);
    }
}
