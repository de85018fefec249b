/*
 * Fills static network settings from app resources and package data, then builds the AutoService
 * from the shared mobile Retrofit client. The base URL, the API path and the header strings on
 * StartActivity and MobileApi are all written before the Retrofit object is fetched. The
 * ApiManager is created last and handed out through getApiManager.
 */
package de.dallavex.allinone.modules.Network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.utils.UrlConfig;
import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.network.RetrofitClient;
import de.dallavex.network.api.mobile.MobileApi;

import retrofit2.Retrofit;

public class AutoServiceProvider {
    private AutoService service;
    private final ApiManager apiManager;
    public AutoServiceProvider(Context applicationContext){
        // initService runs before the ApiManager is constructed, so the static base URL and path
        // are already set by then.
        initService(applicationContext);
        apiManager = new ApiManager();
    }

    private void initService(Context applicationContext) {

        setApiBaseUrl(applicationContext);
        ApiManager.apiPath = applicationContext.getString(R.string.aio_end_url);
        setAppHeaderInfo(applicationContext);
        Retrofit retrofit = RetrofitClient.Companion.getRetrofitObjectForMobile();

        service = retrofit.create(AutoService.class);

    }

    /**
     * The dev mode selects the base URL. Any mode other than these two uses the default
     * aio_base_url. Called again when the login screen changes the dev mode.
     */
    public static void setApiBaseUrl(Context applicationContext) {
        if(UrlConfig.getDevMode().equals(UrlConfig.UrlType.HASH_DEV_MODE)){

            ApiManager.apiBaseUrl = applicationContext.getString(R.string.aio_base_url_hash);

        }else if (UrlConfig.getDevMode().equals(UrlConfig.UrlType.NINE_DEV_MODE)){

            ApiManager.apiBaseUrl = applicationContext.getString(R.string.aio_base_url_nine_hash);

        }else {

            ApiManager.apiBaseUrl = applicationContext.getString(R.string.aio_base_url);
        }
    }

    private void setAppHeaderInfo(Context applicationContext){
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            String version = packageInfo.versionName;
            String appId = applicationContext.getPackageName();
            String osVersion = "Android "+ Build.VERSION.RELEASE;
            String deviceName = Build.MANUFACTURER +" "+ Build.MODEL;
            // Both headers get the same comma-separated string, for example packageName=the app
            // id, appVersion=the versionName, osVersion=Android plus the release, and
            // deviceName=manufacturer and model.
            StartActivity.headerValue =  "packageName="+appId+" , appVersion="+version+" , osVersion="+osVersion+" , deviceName="+deviceName;
            MobileApi.headerValue = "packageName="+appId+" , appVersion="+version+" , osVersion="+osVersion+" , deviceName="+deviceName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, both headers keep their earlier values and construction
            // continues.
            e.printStackTrace();
        }
    }

    public ApiManager getApiManager(){
        return apiManager;
    }

    public AutoService getService(){
        return service;
    }

}
