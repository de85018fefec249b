package de.dallavex.identityvideo.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The video part's app-wide Volley queue; IdentityVideoSDK.initialize creates it. */
public class AppConfig {

    private static AppConfig instance;

    private final RequestQueue requestQueue;

    private AppConfig(Context context) {
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IdentityVideoSDK.initialize was not called");
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
