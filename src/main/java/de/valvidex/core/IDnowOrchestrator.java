package de.valvidex.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import de.valvidex.core.domain.IDnowServiceController;
import de.valvidex.core.presentation.capture.IDnowCameraData;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.core.util.BitmapConverter;
import de.valvidex.core.util.ImageProcessor;

/**
 * The hub of an identification: the config, the context, the activity on screen, the service
 * controller that drives the session, and the host's result listener.
 */
public class IDnowOrchestrator {

    public static IDnowOrchestrator instance;

    public static IDnowConfig config = new IDnowConfig();

    private Context appContext;

    private IDnowSDK.IDnowResultListener resultListener;

    public IDnowActivity currentActivity;

    public IDnowServiceController serviceController;

    /** Language of the selfie-video screens; null follows the device. */
    public String uiConfigValue;

    /** The key of the capture session on the server. */
    public String sessionKey;

    public final BitmapConverter bitmapConverter = new BitmapConverter();

    public final ImageProcessor imageProcessor = bitmapConverter;

    /** The camera that delivers the images; its orientation rotates stored captures. */
    public IDnowCameraData cameraInfo;

    public static synchronized IDnowOrchestrator getInstance() {
        if (instance == null) {
            instance = new IDnowOrchestrator();
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().appContext;
    }

    public static Context getAppContext() {
        return getContext();
    }

    void initialize(Context context, IDnowConfig idnowConfig) {
        appContext = context.getApplicationContext();
        config = idnowConfig;
    }

    /**
     * The token names the identification; it also chooses the REST and websocket hosts. The
     * screens run in IDnowActivity.
     */
    void startIdent(String token, IDnowSDK.IDnowResultListener listener) {
        config.identId = token;
        config.token = token;
        config.environment = token;
        resultListener = listener;
        Intent intent = new Intent(appContext, IDnowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Ends the identification with this result: the session is closed, the activity finishes and
     * the host's listener is told once, on the main thread.
     */
    public void finishIdent(IDnowResult result) {
        IDnowSDK.IDnowResultListener listener = resultListener;
        resultListener = null;
        IDnowActivity activity = currentActivity;
        cleanup();
        if (activity != null) {
            activity.forceCloseActivity();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onIdentResult(result));
        }
    }

    /** The connection ended the session before a result arrived. */
    public void closeSession() {
        finishIdent(new IDnowResult(IDnowResult.ResultType.ERROR, "CONNECTION_CLOSED"));
    }

    public void cleanup() {
        if (serviceController != null) {
            serviceController.stopSession();
            serviceController = null;
        }
        currentActivity = null;
    }
}
