/*
 * Keeps one shared WebSocket connection to the AI server for a session key and sends
 * MessagePack-encoded requests over it. getInstance reuses a static instance and re-initialises
 * its state when the session key changes. connect opens the socket on the URL resolved for type 2,
 * with its events going to a WebSocketMessageListener. startSession sends a START request
 * announcing the features the server version allows. A RECONNECT request arms a timer that
 * force-closes the whole session on the main thread unless connect or disconnect clears it first.
 */
package de.valvidex.core.network;

import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;

import de.valvidex.ai.websocket.DeviceFeature;
import de.valvidex.ai.websocket.Platform;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.StartRequest;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.messagepack.MessagePackHelper;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.AppConfig2;
import de.valvidex.core.ui.main.IDnowActivity;
import de.valvidex.core.util.AppSettings;
import de.valvidex.core.util.IDnowCommonUtils;
import de.valvidex.core.util.IDnowReadIDVizHelper;
import de.valvidex.core.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

public final class WebSocketClient implements WebSocketHandler {

    public String sessionKey;

    public static WebSocketClient instance;

    public OkHttpClient httpClient;
    public WebSocket webSocket;

    public WebSocketMessageListener messageListener;

    /**
     * connecting stops connect from opening a second socket, and connected must be true for
     * sendRequest to transmit; this class only ever clears connected.
     */
    public boolean connecting;
    public boolean connected;
    public boolean manuallyClosed;

    public ArrayList pendingRequests;
    /**
     * The last request sent other than RECONNECT, with its session state kept in sessionState;
     * initialize clears both.
     */
    public WebSocketRequest pendingRequest;
    public Runnable disconnectCallback;
    public SessionState sessionState;

    /**
     * Once set by an ABORT request, every later send is refused until connect clears the flag.
     */
    public final AtomicBoolean aborted = new AtomicBoolean(false);

    /**
     * Bound to the looper of the creating thread, so the instance must be created on a thread that
     * has a looper, such as the main thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final Runnable forceCloseRunnable = this::forceCloseOnMainThread;

    public static void forceCloseSession() {
        IDnowOrchestrator mainOrchestrator = IDnowOrchestrator.getInstance();
        IDnowActivity activity = mainOrchestrator.activity;
        if (activity != null)
            activity.forceCloseActivity();
        mainOrchestrator.cleanup();
    }

    public void forceCloseOnMainThread() {
        new Handler(Looper.getMainLooper()).post(WebSocketClient::forceCloseSession);
    }

    /**
     * Shared by all instances and incremented under the class lock, so the first id is 1.
     */
    public static int requestCounter;

    public WebSocketClient(String sessionKey) {
        initialize(sessionKey);
    }

    /**
     * Repeated calls with the same key return the unchanged instance. A different key
     * re-initialises it in place, which leaves an already open socket in webSocket.
     */
    public static WebSocketClient getInstance(String sessionKey) {
        if (instance == null)
            instance = new WebSocketClient(sessionKey);
        else if (!Objects.equals(sessionKey, instance.sessionKey))
            instance.initialize(sessionKey);
        return instance;
    }

    /**
     * Builds a new OkHttp client and message listener and resets the per-session state; webSocket
     * and the aborted flag are left alone, so connect is still needed for the new key.
     */
    public void initialize(String sessionKey) {
        httpClient = new OkHttpClient.Builder()
                .J(5, TimeUnit.SECONDS)
                .build();

        messageListener = new WebSocketMessageListener(this);

        pendingRequests = new ArrayList<>();
        this.sessionKey = sessionKey;
        this.pendingRequest = null;
        this.sessionState = null;
        this.disconnectCallback = null;
        this.manuallyClosed = false;
        this.connected = false;
        this.connecting = false;
    }

    public int nextRequestId() {
        synchronized (WebSocketClient.class) {
            return ++requestCounter;
        }
    }

    /**
     * Returns true only when the request was handed to an open socket. The ABORT request itself is
     * still sent, since the flag is set only after the abort check.
     */
    public boolean sendRequest(WebSocketRequest request, SessionState state) {
        if (aborted.get()) return false;

        if (request.getCommand() != null && request.getCommand().equals(Command.ABORT))
            aborted.set(true);

        Objects.toString(request.getCommand());
        Objects.toString(state == null ? "null" : state);

        try {
            byte[] packedRequest = MessagePackHelper.packRequest(request);
            // A message that would bring the send queue past 16 MiB is not sent
            if (this.webSocket.queueSize() + packedRequest.length > 16777216L) {
                // Outside the FRONT_SECURITY_FEATURE state, an oversized message also cancels the
                // socket and clears both connection flags; in that state only this message is
                // dropped.
                if (state == null || state != SessionState.FRONT_SECURITY_FEATURE) {
                    this.webSocket.cancel();
                    connected = false;
                    connecting = false;
                    return false;
                }
                return false;
            }

            // RECONNECT is not recorded; instead it restarts the force-close timer, using the
            // configured reconnect timeout, or 30000 ms when none is set.
            if (Command.RECONNECT != request.getCommand()) {
                pendingRequest = request;
                sessionState = state;
            } else {
                handler.removeCallbacks(forceCloseRunnable);
                Integer val = AppSettings.getInstance().reconnectTimeout;
                handler.postDelayed(forceCloseRunnable, val == null ? 30000 : val);
            }

            // The request and state are recorded even when not connected; nothing is sent then,
            // and the method returns false.
            return connected && this.webSocket.send(ByteString.of(packedRequest));
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return false;
        }
    }

    public void startSession() {
        boolean isSupported = false;

        String minVersion = AppConfig2.getInstance().apiVersion;
        StartRequest startRequest;
        // Device features are only announced when the version is at least 2.12.0
        if (!ValidationUtils.isNullOrEmpty(minVersion)) {
            try {
                // Exactly three dot-separated parts are needed, and the first part that differs
                // from 2.12.0 decides. E.g. 2.13.0 stops at 13 > 12 and is supported, 2.11.9 stops
                // at 11 < 12 and is not, and 2.12.0 passes all three parts and stays supported. A
                // non-numeric part throws, which leaves the version unsupported.
                String[] splitVersion = minVersion.split("\\.");
                if (splitVersion != null && splitVersion.length == 3) {
                    int[] minClientVersion = new int[]{2, 12, 0};
                    isSupported = true;
                    for (int i = 0; i < 3; i++) {
                        int nextClientVersionNumber = Integer.parseInt(splitVersion[i]);
                        if (nextClientVersionNumber == minClientVersion[i]) {
                            continue;
                        }
                        if (nextClientVersionNumber < minClientVersion[i]) {
                            isSupported = false;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSupported = false;
            }
        }

        if (isSupported) {
            // Both recording features are announced whenever the version is supported; OTP_AUTH is
            // added only when enabled in the settings, and NFC only when there is an adapter and
            // the helper reports NFC reading as available.
            ArrayList<DeviceFeature> deviceFeatures = new ArrayList<>();
            deviceFeatures.add(DeviceFeature.SECURITY_FEATURE_RECORDING);
            deviceFeatures.add(DeviceFeature.LIVENESS_RECORDING);

            List<String> features = AppSettings.getInstance().enabledFeatures;

            if (features != null && features.contains(DeviceFeature.OTP_AUTH.name()))
                deviceFeatures.add(DeviceFeature.OTP_AUTH);

            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(IDnowOrchestrator.getContext());
            if (nfcAdapter != null && IDnowReadIDVizHelper.INSTANCE.isReadIDNFCAvailable())
                deviceFeatures.add(DeviceFeature.NFC);

            Platform appPlatform;
            if (IDnowOrchestrator.getContext() != null) {
                String appPackageName = IDnowOrchestrator.getContext().getPackageName();
                if (!appPackageName.equals("io.idnow.autoident") && !appPackageName.equals("de.valvidex.androidaidemo")) {
                    appPlatform = Platform.ANDROID_SDK;
                } else {
                    appPlatform = Platform.ANDROID_IDNOW;
                }
            } else {
                appPlatform = Platform.ANDROID_IDNOW;
            }

            startRequest = RequestFactory.createStartRequest(
                    nextRequestId(),
                    this.sessionKey,
                    appPlatform,
                    deviceFeatures
            );
        } else {
            startRequest = RequestFactory.createStartRequest(
                    nextRequestId(),
                    this.sessionKey,
                    null,
                    null
            );
        }
        sendRequest(startRequest, SessionState.START);
    }

    /**
     * The flags are reset even when no socket exists; the force-close timer and the disconnect
     * callback are cleared only when a socket was open.
     */
    public void disconnect() {
        manuallyClosed = true;
        connected = false;
        connecting = false;

        if (this.webSocket == null) return;
        this.webSocket.close(1001, "Manual disconnect");
        this.webSocket = null;
        this.disconnectCallback = null;
        handler.removeCallbacks(forceCloseRunnable);
    }

    public void connect() {
        handler.removeCallbacks(forceCloseRunnable);
        manuallyClosed = false;
        if (IDnowCommonUtils.isNetworkAvailable(IDnowOrchestrator.getContext())) {
            Request request = new Request.Builder()
                    .url(ServerConfig.resolveBaseUrl(IDnowOrchestrator.config.identId, 2))
                    .build();
            // A connect already in progress keeps its socket; otherwise any old socket is closed
            // with code 1001 before the new one opens and the abort flag is cleared.
            if (connecting) return;
            if (this.webSocket != null) this.webSocket.close(1001, "Manual disconnect");
            this.webSocket = httpClient.newWebSocket(request, messageListener);
            connecting = true;
            aborted.set(false);
        } else {
            Runnable callback = disconnectCallback;
            if (callback != null) callback.run();
        }
    }
}
