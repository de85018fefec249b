/*
 * Keeps one shared client per session key that opens an OkHttp websocket, packs each request with
 * MessagePack and sends it as a binary frame, and passes every incoming frame to the registered
 * response listeners. The paired IDnowWebSocketListener reports socket events back through
 * onConnectionOpen, receive, onSocketDisconnected and websocketFailed, which all share the
 * mSocket, open and isOpenWsCalled flags. Every request goes through send, which stops all sends
 * after an abort request until connect opens a new socket. It also remembers the last
 * non-reconnect request for sendLastRequest and, for a reconnect request, arms a timer that closes
 * the session unless a frame arrives first. Callers obtain the instance, register listeners and
 * call connect, then wait for onWebSocketOpen before sending.
 */
package de.valvidex.core.domain.network;

import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;

import de.valvidex.ai.websocket.ClassificationResult;
import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.DeviceFeature;
import de.valvidex.ai.websocket.DocumentOrientation;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.Platform;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.additionalDocument.UserInputResult;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.messagepack.MessagePackHelper;
import de.valvidex.ai.websocket.otpauth.OtpAuthOperation;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.domain.IDnowServiceController;
import de.valvidex.core.domain.storage.IDnowCustomerConfig;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.core.presentation.feature.nfc.IDnowNfc;
import de.valvidex.core.util.EventTracker;
import de.valvidex.core.util.IDnowCommonUtils;
import de.valvidex.core.util.IDnowReadIDVizHelper;
import de.valvidex.core.util.IDnowStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public class IDnowWebSocketClient implements IDnowSenderInterface {

    /**
     * Callbacks are invoked in registration order, by receive for each forwarded frame and by
     * onConnectionOpen once a socket opens.
     */
    public interface ResponseListener {
        /**
         * Gets the raw bytes of a non-empty binary frame, unparsed.
         */
        void update(byte[] binaryMessageString);

        void onWebSocketOpen();
    }

    /**
     * Static and shared by every instance, so ids keep rising across session-key changes and
     * destroyInstance. The first id handed out is 1, and the int wraps to negative after
     * 2147483647 increments.
     */
    private static int requestId = 0;

    /**
     * Rebuilt for each new session key with a 5-second read timeout.
     */
    private OkHttpClient client;

    /**
     * Set both by connect and by onConnectionOpen, and cleared by disconnect and
     * onSocketDisconnected. The close and failure callbacks compare their socket against this
     * field by identity, so events from a replaced socket are ignored.
     */
    private WebSocket mSocket;

    private IDnowWebSocketListener socketListener;

    /**
     * Replaced with an empty list whenever the session key changes, so listeners must register
     * again for a new key.
     */
    private List<ResponseListener> responseListeners;

    private String sessionKey;

    /**
     * True only between onConnectionOpen and a close, failure, disconnect or queue overflow. While
     * false, send builds and stores the request but writes nothing.
     */
    private boolean open;

    /**
     * True from the moment connect starts a socket, so connect does nothing while a socket is
     * pending or open.
     */
    private boolean isOpenWsCalled;

    /**
     * destroyInstance only clears this reference, so the next getInstance builds a fresh client.
     */
    private static IDnowWebSocketClient instance;

    /**
     * Together with the request below, this is what sendLastRequest replays. Reconnect requests
     * are never stored here.
     */
    private SessionState lastSessionState;
    private WebSocketRequest lastWebsocketRequest;
    /**
     * Run by connect when no network is available. It is cleared by disconnect and by a close of
     * the current socket, so it must be set again after either.
     */
    private Runnable onNetworkError;
    /**
     * Set by disconnect and cleared by connect. While set, websocketFailed does not reconnect.
     */
    private boolean isForceDisconnectWebsocket;
    /**
     * Bound to the looper of the thread that creates the instance, so the reconnect timeout fires
     * on that thread.
     */
    private final Handler reconnectTimeoutHandler = new Handler(Looper.myLooper());
    /**
     * Kept as a single field so removeCallbacks can find the exact object that postDelayed queued.
     */
    private final Runnable reconnectTimeoutRunnable = () -> closeIdentWithSocketError();

    /**
     * Abort latch: send sets it when it sends an ABORT command, and only connect clears it.
     */
    private AtomicBoolean isProcessAborted = new AtomicBoolean(false);

    /**
     * Posted to the main looper so the activity is force-closed and the session closed on the UI
     * thread, whether this runs from a socket callback or from the reconnect timer.
     */
    private void closeIdentWithSocketError() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
            IDnowActivity activity = orchestrator.currentActivity;
            if (activity != null) {
                activity.forceCloseActivity();
            }
            orchestrator.closeSession();
        });
    }

    public static void destroyInstance() {
        instance = null;
    }

    @SuppressWarnings("SameParameterValue")
    public static IDnowWebSocketClient getInstance(String key) {
        // The same key returns the existing instance untouched. A different key closes the open
        // socket, rebuilds the client and listener and empties the listener list, but leaves the
        // abort flag as it is.
        if (instance == null) {
            instance = new IDnowWebSocketClient(key);
        } else if (!Objects.equals(key, instance.sessionKey)) {
            instance.disconnect();
            instance.initInternalState(key);
        }
        return instance;
    }

    /**
     * Removes any pending timeout before posting, so at most one is ever queued. The delay comes
     * from the customer config. A received frame, connect, disconnect or a close of the current
     * socket cancels it.
     */
    private void handleReconnectTimeout(){
        removeReconnectTimeoutHandler();
        reconnectTimeoutHandler.postDelayed(this.reconnectTimeoutRunnable, IDnowCustomerConfig.getInstance().getWsReconnectTimeout());
    }

    private IDnowWebSocketClient(String key) {
        initInternalState(key);
    }

    @SuppressWarnings("SameParameterValue")
    private void initInternalState(String key) {
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        socketListener = new IDnowWebSocketListener(this);
        responseListeners = new ArrayList<>();
        sessionKey = key;
        // Clears everything tied to the previous session, so its last request cannot be replayed
        // and the new client starts closed. The abort latch is the only flag not reset here.
        lastWebsocketRequest = null;
        lastSessionState = null;
        onNetworkError = null;
        isForceDisconnectWebsocket = false;
        open = false;
        isOpenWsCalled = false;
    }

    @Override
    public void connect() {
        // The pending timeout is cancelled and the force flag cleared even when the method then
        // returns without opening a socket.
        removeReconnectTimeoutHandler();
        isForceDisconnectWebsocket = false;
        // With no network, no socket is opened and only onNetworkError runs, if one is set.
        if (IDnowCommonUtils.isNetworkAvailable(IDnowOrchestrator.getAppContext())) {
            String url = IDnowEndpoint.endpointFor(IDnowOrchestrator.config.environment, IDnowEndpoint.Type.WEBSOCKET);
            Request request = new Request.Builder().url(url).build();
            if (isOpenWsCalled()) {
                return;
            }

            // Opening a new socket is the only place where the abort latch is released, before the
            // socket opens: its onOpen may come before newWebSocket returns.
            isProcessAborted.set(false);
            mSocket = client.newWebSocket(request, socketListener);
            // Set after newWebSocket, so a second connect on the same thread returns early until a
            // close, failure or disconnect clears it.
            isOpenWsCalled = true;
        } else if (onNetworkError != null) {
            onNetworkError.run();
        }

    }

    @Override
    public void disconnect() {
        // The flags are reset before the null check, so even with no socket the client reads as
        // closed and will not reconnect on its own.
        isForceDisconnectWebsocket = true;
        open = false;
        isOpenWsCalled = false;
        if (mSocket == null) {
            return;
        }
        // Close code 1001 is the websocket going-away code. Clearing mSocket right after makes the
        // later onClosed for this socket fail the identity check, so it does not end the ident.
        mSocket.close(1001, "Manual disconnect");
        mSocket = null;
        onNetworkError = null;
        removeReconnectTimeoutHandler();
    }

    @Override
    public void generateBelleraIAD(int timeout, SessionState state) {
        WebSocketRequest request = RequestFactory.createBelleraGenerateIadRequest(timeout, sessionKey);
        send(request, state);
    }

    @Override
    public int getNextRequestID() {
        // Locks on the class object because requestId is static and shared by all instances.
        synchronized (IDnowWebSocketClient.class) {
            return ++requestId;
        }
    }

    @Override
    public long getQueueSize() {
        // Without a socket the queue counts as empty. Otherwise this is OkHttp's count of bytes
        // queued but not yet transmitted.
        if (mSocket == null) {
            return 0;
        } else {
            return mSocket.queueSize();
        }
    }

    @Override
    public boolean isForceDisconnectWebsocket() {
        return isForceDisconnectWebsocket;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    public boolean isOpenWsCalled() {
        return isOpenWsCalled;
    }

    public void onConnectionOpen(WebSocket socket) {
        // OkHttp may report the open before newWebSocket has returned in connect.
        mSocket = socket;
        open = true;
        for (int i = 0; i < responseListeners.size(); i++) {
            responseListeners.get(i).onWebSocketOpen();
        }
    }

    public void onSocketDisconnected(WebSocket socket, int code) {
        // A socket that a disconnect or a newer connection replaced closes without touching this one.
        if (socket != mSocket) {
            return;
        }
        open = false;
        isOpenWsCalled = false;
        mSocket = null;
        onNetworkError = null;
        removeReconnectTimeoutHandler();
        // Only a normal-closure code (1000) ends the ident and closes the session. Any other code
        // just leaves the client closed.
        if (code == 1000) {
            closeIdentWithSocketError();
        }
    }

    public void receive(byte[] binaryMessage) {
        // Any incoming frame counts as a sign of life and cancels the timeout armed by a reconnect
        // request.
        removeReconnectTimeoutHandler();
        for (int i = 0; i < responseListeners.size(); i++) {
            responseListeners.get(i).update(binaryMessage);
        }
    }

    @Override
    public void registerResponseListener(ResponseListener listener) {
        responseListeners.add(listener);
    }

    public void removeReconnectTimeoutHandler() {
        reconnectTimeoutHandler.removeCallbacks(reconnectTimeoutRunnable);
    }

    @Override
    public boolean sendAbortRequest(String infoUrl) {
        long id = Thread.currentThread().getId();
        WebSocketRequest request = RequestFactory.createAbortRequest(getNextRequestID(), sessionKey, infoUrl);
        // send sets the abort latch for this request, so it goes out but every later send returns
        // false until connect. A second abort therefore returns false.
        return send(request, null);
    }

    @Override
    public void sendAdditionDocumentImageRequest(int timeout, SessionState state, byte[] imageData) {
        WebSocketRequest request = RequestFactory.createAdditionalDocumentImageCaptureRequest(timeout, sessionKey, state, imageData);
        send(request, state);
    }

    @Override
    public void sendClassificationRequest(SessionState state, byte[] imageData, Corners corners, int timeout) {
        WebSocketRequest request = RequestFactory.createClassificationRequest(timeout, imageData, sessionKey, state, corners);
        send(request, state);
    }

    @Override
    public void sendComparisonRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createFaceComparisonRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendDocumentConfirmRequest(int timeout, SessionState state, boolean confirmed, int documentIndex) {
        WebSocketRequest request = RequestFactory.createDocumentImageConfirmationRequest(timeout, sessionKey, state, confirmed, documentIndex);
        send(request, state);
    }

    @Override
    public void sendDocumentImageCaptureRequest(SessionState state, byte[] imageData, Corners corners, int timeout) {
        WebSocketRequest request = RequestFactory.createDocumentImageCaptureRequest(timeout, sessionKey, state, imageData, corners);
        send(request, state);
    }

    @Override
    public void sendEnterOtpRequest(SessionState state, int timeout, OtpAuthOperation operation, final String otp) {
        WebSocketRequest request = RequestFactory.createEnterOtpRequest(timeout, sessionKey, state, operation, otp);
        send(request, state);
    }

    @Override
    public void sendFacetecLivenessRequest(int timeout, SessionState state, String faceTecData, byte[] audit, byte[] frontImage, byte[] leftImage, byte[] rightImage, byte[] qrImage, byte[] retryImage, byte[] retryQrImage) {
        WebSocketRequest request = RequestFactory.createFaceTecLivenessRequest(timeout, sessionKey, state, faceTecData, audit, frontImage, leftImage, rightImage, qrImage, retryImage, retryQrImage);
        send(request, state);
    }

    @Override
    public void sendFinishRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createFinishRequest(timeout, sessionKey);
        send(request, state);
    }

    @Override
    public void sendFinishedDocumentComponentRequest(int timeout, SessionState state) {
        WebSocketRequest request = RequestFactory.createFinishDocumentComponentRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendFrontalFaceImageVerificationRequest(SessionState state, byte[] frontalFaceImage, int timeout) {
        WebSocketRequest request = RequestFactory.createFrontalFaceImageVerificationRequest(timeout, sessionKey, state, frontalFaceImage);
        send(request, state);
    }

    @Override
    public void sendInstructionRequest(SessionState state) {
        WebSocketRequest request = RequestFactory.createInstructionRequest(getNextRequestID(), sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendLastRequest() {
        // Resends the stored request object unchanged, with its original request id and state. The
        // stored request can be the abort request itself, since only reconnect requests are left
        // out.
        send(lastWebsocketRequest, lastSessionState);
    }

    @Override
    public void sendLivenessRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createLivenessDetectionRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendLookLeftFaceImageVerificationRequest(SessionState state, byte[] lookLeftFaceImage, int timeout) {
        WebSocketRequest request = RequestFactory.createLookLeftFaceImageVerificationRequest(timeout, sessionKey, state, lookLeftFaceImage);
        send(request, state);
    }

    @Override
    public void sendLookRightFaceImageVerificationRequest(SessionState state, byte[] lookRightFaceImage, int timeout) {
        WebSocketRequest request = RequestFactory.createRightFaceImageVerificationRequest(timeout, sessionKey, state, lookRightFaceImage);
        send(request, state);
    }

    @Override
    public boolean sendManualClassificationRequest(SessionState state, int timeout, String documentName, DocumentType documentType, DocumentOrientation documentOrientation) {
        long id = Thread.currentThread().getId();
        WebSocketRequest request = RequestFactory.createManualClassificationRequest(timeout, sessionKey, state, documentName, documentType, "", documentOrientation);
        // Unlike most senders, this one returns send's result, which is false when aborted, over
        // the queue limit, closed or failing.
        return send(request, state);
    }

    @Override
    public void sendNfcComponentRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createStartNfcComponentRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendNfcDataVerificationRequest(SessionState state, int timeout, String authToken) {
        WebSocketRequest request = RequestFactory.createNfcDataVerificationRequest(timeout, sessionKey, state, authToken);
        send(request, state);
    }

    @Override
    public void sendNfcMrzScanningRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createNfcMrzScanningRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendNfcOauthTokenRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createGenerateOauthTokenRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendNfcSupportedRequest(SessionState state, int timeout, boolean isSupported) {
        WebSocketRequest request = RequestFactory.createDocumentSupportsNfcRequest(timeout, sessionKey, state, isSupported);
        send(request, state);
    }

    @Override
    public void sendOcrConfirmationRequest(SessionState state, boolean confirmed, int timeout) {
        WebSocketRequest request = RequestFactory.createOcrConfirmationRequest(timeout, sessionKey, state, confirmed);
        send(request, state);
    }

    @Override
    public void sendOcrRequest(SessionState state, byte[] imageBytes, Corners corners, List<ClassificationResult> classificationResults, int timeout) {
        WebSocketRequest request = RequestFactory.createOcrRequest(timeout, imageBytes, sessionKey, state, corners, classificationResults, "de");
        send(request, state);
    }

    @Override
    public void sendQesBankTransferEndRequest(SessionState state, int timeout, boolean confirmed) {
        WebSocketRequest request = RequestFactory.createBankTransferEndRequest(timeout, sessionKey, state, confirmed);
        send(request, state);
    }

    @Override
    public void sendQesBankTransferStartRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createBankTransferStartRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendQesConsentSendOtpSmsRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createEsigningConsentScreenAndSendOtpSmsRequest(timeout, sessionKey, state, true);
        send(request, state);
    }

    @Override
    public void sendQesEnterOtpRequest(SessionState state, int timeout, String otp) {
        WebSocketRequest request = RequestFactory.createEsigningEnterOtpRequest(timeout, sessionKey, state, otp);
        send(request, state);
    }

    @Override
    public void sendQesGetApprovalPhrasesRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createEsigningGetApprovalPhrasesRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendQesInputMobileNumberRequest(SessionState state, int timeout, String tan, String transactionNumber) {
        WebSocketRequest request = RequestFactory.createEsigningInputMobileNumberRequest(timeout, sessionKey, state, tan, transactionNumber);
        send(request, state);
    }

    @Override
    public void sendQesSigningSubmittedRequest(SessionState state, int timeout) {
        WebSocketRequest request = RequestFactory.createEsigningSigningSubmittedRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public boolean sendReconnectRequest() {
        EventTracker.log("RECONNECT*");
        long id = Thread.currentThread().getId();
        WebSocketRequest request = RequestFactory.createReconnectRequest(getNextRequestID(), sessionKey);
        // Passing a null state means the queue check never keeps the socket. Inside send the
        // reconnect command arms the timeout, so without a reply frame within the configured delay
        // the session is closed.
        return send(request, null);
    }

    @Override
    public void sendSecurityFeatureRequest(SessionState state, byte[] imageBytes, Corners corners, int timeout, long securityFeatureId) {
        WebSocketRequest request = RequestFactory.createSecurityFeatureRequest(timeout, sessionKey, state, imageBytes, corners, securityFeatureId);
        send(request, state);
    }

    @Override
    public void sendSegmentationRequest(SessionState state, byte[] imageBytes, int timeout) {
        WebSocketRequest request = RequestFactory.createSegmentationRequest(timeout, imageBytes, sessionKey, state, Boolean.FALSE, Boolean.FALSE);
        send(request, state);
    }

    @Override
    public void sendShowDocumentInstructionRequest(int timeout, SessionState state) {
        WebSocketRequest request = RequestFactory.createDocumentInstructionRequest(timeout, sessionKey);
        send(request, state);
    }

    @Override
    public void sendStartDocumentComponentRequest(int timeout, SessionState state) {
        WebSocketRequest request = RequestFactory.createStartDocumentComponentRequest(timeout, sessionKey, state);
        send(request, state);
    }

    @Override
    public void sendStartRequest() {
        String wsVersion = IDnowDataStorageManager.getInstance().getServerWebsocketVersion();
        boolean sendDeviceFeatures = false;

        // Device features are only sent to servers with websocket version 2.12.0 or newer
        if (!IDnowStringUtils.isEmpty(wsVersion)) {
            try {
                // Only a three-part version enables the comparison. For example, "2.12" has two
                // parts and leaves sendDeviceFeatures false.
                String[] versions = wsVersion.split("\\.");
                if (versions != null && versions.length == 3) {
                    int[] targetVersion = new int[]{2, 12, 0};
                    sendDeviceFeatures = true;
                    // Compares part by part and stops at the first difference. "2.11.5": 2 equals
                    // 2, then 11 < 12 gives false. "3.0.0": 3 > 2 gives true. "2.12.0": all parts
                    // are equal, so it stays true.
                    for (int i = 0; i < 3; ++i) {
                        int versionPart = Integer.parseInt(versions[i]);
                        if (versionPart != targetVersion[i]) {
                            sendDeviceFeatures = versionPart > targetVersion[i];
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-numeric part such as "2.x.0" makes parseInt throw, which lands here and
                // sends no features.
                sendDeviceFeatures = false;
            }
        }

        WebSocketRequest request;
        if (sendDeviceFeatures) {
            List<DeviceFeature> deviceFeatures = new ArrayList<>();
            deviceFeatures.add(DeviceFeature.SECURITY_FEATURE_RECORDING);
            deviceFeatures.add(DeviceFeature.LIVENESS_RECORDING);
            deviceFeatures.add(DeviceFeature.BELLERA_LIVENESS);

            if (IDnowCustomerConfig.getInstance().isOtpFeatureAvailable()) {
                deviceFeatures.add(DeviceFeature.OTP_AUTH);
            }

            // NFC is announced only when the device has an NFC adapter and ReadID reports NFC as
            // available.
            if (NfcAdapter.getDefaultAdapter(IDnowOrchestrator.getAppContext()) != null && IDnowReadIDVizHelper.INSTANCE.isReadIDNFCAvailable()) {
                deviceFeatures.add(DeviceFeature.NFC);
            }

            Platform platform = IDnowNfc.isSdkUsedInClientApp() ? Platform.ANDROID_SDK : Platform.ANDROID_IDNOW;

            request = RequestFactory.createStartRequest(getNextRequestID(), sessionKey, platform, deviceFeatures);
        } else {
            // Servers that are older, or that report no version, get a start request without a
            // platform or a feature list.
            request = RequestFactory.createStartRequest(getNextRequestID(), sessionKey, null, null);
        }

        // The START state is stored with this request, so sendLastRequest can replay the start.
        send(request, SessionState.START);
    }

    @Override
    public void sendSubmitUserInputRequest(SessionState state, List<UserInputResult> results, int timeout) {
        WebSocketRequest request = RequestFactory.createSaveDocumentDataRequest(timeout, sessionKey, state, results);
        send(request, state);
    }

    @Override
    public void sendTrackingConfirmationRequest(SessionState state, boolean confirmed, int timeout) {
        WebSocketRequest request = RequestFactory.createTrackingConfirmationRequest(timeout, sessionKey, state, confirmed);
        send(request, state);
    }

    @Override
    public void sendBelleraLivenessRequest(int timeout, SessionState state, byte[] videoData, String instructionId) {
        WebSocketRequest request = RequestFactory.createBelleraLivenessRequest(timeout, sessionKey, state, videoData, instructionId);
        send(request, state);
    }

    /**
     * Packs the request with MessagePack and sends it over the socket.
     * If this is not Reconnect request then keeps in memory the request to re-send later, if needed.
     *
     * @param jsonObject the request to send
     * @param state      {use null for reconnect request}
     */
    private boolean send(WebSocketRequest jsonObject, SessionState state) {
        if (isProcessAborted.get()) {
            return false;
        }
        // The latch is set before the request is packed, so the abort itself is still sent but
        // every later call returns false.
        if (jsonObject.getCommand() != null && jsonObject.getCommand().equals(Command.ABORT)) {
            isProcessAborted.set(true);
        }
        Objects.toString(jsonObject.getCommand());
        (state != null ? state : "null").toString();

        try {
            // Packing sits inside the try, so a packing error is logged and yields false. With no
            // socket, the queueSize call below throws and also ends in false.
            byte[] _packedRequest = MessagePackHelper.packRequest(jsonObject);

            // 16777216 bytes is 16 MiB. For example, a queue of 16,000,000 bytes plus an
            // 800,000-byte request gives 16,800,000, which exceeds it and rejects the request.
            if (mSocket.queueSize() + _packedRequest.length > 16777216) {
                EventTracker.log("WS: MaxQueue Size exceeded: state = " + (state != null ? state : "null"));
                // An oversized front security-feature request is just dropped and the socket is
                // kept.
                if (state != null && state == SessionState.FRONT_SECURITY_FEATURE) {
                    return false;
                }

                // For any other state, the socket is cancelled and marked closed. mSocket is left
                // in place and isOpenWsCalled is cleared so a later connect can open a new socket.
                mSocket.cancel();
                open = false;
                isOpenWsCalled = false;
                return false;
            }

            // The request is stored before the open check, so a request sent while closed can
            // still be replayed by sendLastRequest after a reconnect.
            if (Command.RECONNECT != jsonObject.getCommand()) {
                lastWebsocketRequest = jsonObject;
                lastSessionState = state;
            } else {
                this.handleReconnectTimeout();
            }

            boolean socketSent = false;
            // When the socket is not open, nothing is written and the method returns false.
            if (open) {
                socketSent = mSocket.send(ByteString.of(_packedRequest));
            } else {
                EventTracker.log("WS: send message but socket is closed");
            }

            return socketSent;

        } catch (Exception e) {
            EventTracker.log("WS: send message exception: " + e.getMessage());
            System.out.println(e.getMessage());
        }

        return false;
    }

    @Override
    public void setOnNetworkError(Runnable onNetworkError) {
        this.onNetworkError = onNetworkError;
    }

    public void websocketFailed(WebSocket socket, String message) {
        IDnowServiceController serviceController = IDnowOrchestrator.getInstance().serviceController;
        if (serviceController != null) {
            // Services are stopped on every failure, including failures of replaced sockets,
            // before the identity check below.
            serviceController.stopAllServices();
        }

        try {
            // Blocks the calling thread for one second, which spaces out repeated reconnect
            // attempts.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.getMessage();
        }

        // The failure of a socket that a disconnect or a newer connection replaced is not this one's.
        if (socket != mSocket) {
            return;
        }
        open = false;
        isOpenWsCalled = false;
        // A failure after disconnect does not reconnect. connect itself falls back to
        // onNetworkError when the network is down.
        if (!isForceDisconnectWebsocket) {
            connect();
        }
    }
}
