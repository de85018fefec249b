package de.valvidex.core.domain;

import android.os.Handler;
import android.util.Base64;
import android.os.Looper;

import com.facetec.sdk.FaceTecSessionResult;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.bellera.BelleraGenerateIadResponse;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.WebSocketResponse;
import de.valvidex.ai.websocket.messagepack.MessagePackHelper;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.data.dto.api.IDnowBaseResponse;
import de.valvidex.core.data.dto.api.IDnowCancelRequest;
import de.valvidex.core.data.dto.api.IDnowClientInfo;
import de.valvidex.core.data.dto.api.IDnowResources;
import de.valvidex.core.data.dto.api.IDnowResourcesRequest;
import de.valvidex.core.data.dto.api.IDnowStartBodyRequest;
import de.valvidex.core.data.dto.api.IDnowStartResponse;
import de.valvidex.core.data.dto.socket.IDnowStartStateData;
import de.valvidex.core.facetec.FaceTecLivenessListener;
import de.valvidex.core.domain.network.IDnowRestRequestFramework;
import de.valvidex.core.domain.network.IDnowSenderInterface;
import de.valvidex.core.domain.network.IDnowWebSocketClient;
import de.valvidex.core.domain.services.IDnowBelleraGenerateIADService;
import de.valvidex.core.domain.services.IDnowBelleraLivenessService;
import de.valvidex.core.domain.services.IdnowAbstractService;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.domain.storage.IDnowTextData;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.core.util.EventTracker;

import java.util.Locale;
import java.util.Map;

/**
 * Drives one identification: fetches the identification and starts it over REST, opens the
 * capture websocket, and on every server answer shows the screen of the step the server names
 * next. The screens hand their input back through the activity.
 */
public class IDnowServiceController implements IDnowWebSocketClient.ResponseListener, FaceTecLivenessListener {

    private final IDnowActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IDnowSenderInterface sender;
    private IDnowClientInfo clientInfo;
    private SessionState currentState;
    private boolean sessionStarted;
    /** The service that sent the request being answered, if a service runs the current step. */
    private IdnowAbstractService<?> activeService;
    /** Every step is done; the session finishes once the liveness recording is uploaded. */
    private boolean finishAfterRecording;

    public IDnowServiceController(IDnowActivity activity) {
        this.activity = activity;
    }

    public SessionState getCurrentState() {
        return currentState;
    }

    /** The screens' texts come first, in the device's language; then the identification starts. */
    public void start() {
        IDnowResourcesRequest request = new IDnowResourcesRequest(IDnowOrchestrator.config.token, Locale.getDefault().getLanguage());
        IDnowRestRequestFramework.getResources(request, new Callback<IDnowResources>() {
            @Override
            void handle(IDnowResources resources) {
                IDnowTextData.putTexts(resources.getTexts());
                startIdentification();
            }
        });
    }

    private void startIdentification() {
        final String token = IDnowOrchestrator.config.token;
        IDnowRestRequestFramework.getInfo(token, new Callback<IDnowClientInfo>() {
            @Override
            void handle(IDnowClientInfo info) {
                clientInfo = info;
                IDnowDataStorageManager.getInstance().setClientInfo(info);
                IDnowDataStorageManager.getInstance().setRecording(info.getRecording());
                IDnowRestRequestFramework.startIdent(token, info.getShortname(), new IDnowStartBodyRequest("android"), new Callback<IDnowStartResponse>() {
                    @Override
                    void handle(IDnowStartResponse response) {
                        IDnowDataStorageManager.getInstance().setServerWebsocketVersion(response.getWebsocketVersion());
                        openSocket(response.getSessionKey());
                    }
                });
            }
        });
    }

    private void openSocket(String sessionKey) {
        IDnowOrchestrator.getInstance().sessionKey = sessionKey;
        IDnowWebSocketClient client = IDnowWebSocketClient.getInstance(sessionKey);
        sender = client;
        client.registerResponseListener(this);
        client.setOnNetworkError(() -> finish(IDnowResult.ResultType.ERROR, "NETWORK_ERROR"));
        client.connect();
    }

    /** A new socket starts the session; a socket reopened after a failure resumes it. */
    @Override
    public void onWebSocketOpen() {
        if (sessionStarted) {
            sender.sendReconnectRequest();
        } else {
            sessionStarted = true;
            sender.sendStartRequest();
        }
    }

    @Override
    public void update(byte[] binaryMessageString) {
        try {
            WebSocketResponse<Map<String, Object>> response = MessagePackHelper.unpackResponse(binaryMessageString);
            mainHandler.post(() -> handleResponse(response));
        } catch (Exception e) {
            EventTracker.log("WS: unreadable message: " + e.getMessage());
        }
    }

    private void handleResponse(WebSocketResponse<Map<String, Object>> response) {
        if (sender == null) {
            return;
        }
        if (response.getCommand() == Command.FACETEC_LIVENESS) {
            // FaceTec's screen waits for the server's judgement of the face scan.
            activity.endFaceTecSession(response.isSuccess());
        }
        if (!response.isSuccess()) {
            finish(IDnowResult.ResultType.ERROR, response.getStatusCode());
            return;
        }
        if (response.getCommand() == Command.RECONNECT) {
            sender.sendLastRequest();
            return;
        }
        if (response.getCommand() == Command.FINISH) {
            finish(IDnowResult.ResultType.FINISHED, null);
            return;
        }
        if (response.getCommand() == Command.ABORT) {
            return;
        }
        if (response.getCommand() == Command.BELLERA_GENERATE_IAD && activeService != null) {
            BelleraGenerateIadResponse iad = ((IDnowBelleraGenerateIADService) activeService).onResult(response).getData();
            activeService = null;
            IDnowDataStorageManager.getInstance().setBelleraIAD(iad == null ? null : iad.getIad());
            activity.showStep(SessionState.BELLERA_LIVENESS, null);
            return;
        }
        if (response.getCommand() == Command.BELLERA_LIVENESS && activeService != null) {
            activeService.onResult(response);
            activeService = null;
        }
        SessionState next = response.getNextState();
        boolean recordingStopped = activity.recordLiveness(next == SessionState.SHOW_FACETEC_INSTRUCTION
                || next == SessionState.FACETEC_LIVENESS || next == SessionState.BELLERA_LIVENESS);
        if (next == null) {
            if (recordingStopped) {
                finishAfterRecording = true;
            } else {
                sender.sendFinishRequest(currentState, sender.getNextRequestID());
            }
            return;
        }
        if (next == SessionState.BELLERA_LIVENESS && currentState != next) {
            // The selfie video is recorded with data the server generates for it first.
            currentState = next;
            startService(new IDnowBelleraGenerateIADService(sender), next);
            return;
        }
        currentState = next;
        Object faceTecSessionToken = response.getData().get("faceTecSessionToken");
        if (faceTecSessionToken != null) {
            IDnowDataStorageManager.getInstance().setFaceTecSessionToken(String.valueOf(faceTecSessionToken));
        }
        Object documentType = response.getData().get("documentType");
        activity.showStep(next, documentType == null ? null : String.valueOf(documentType));
    }

    /** The user confirmed the preview of a captured document side. */
    public void sendCapturedSide(IDnowStartStateData<?> data) {
        SessionState state = data.getState();
        byte[] image = IDnowDataStorageManager.getInstance().getManualCaptureImageBytes(state);
        sender.sendSegmentationRequest(state, image, sender.getNextRequestID());
    }

    /** Sends the additional document's captured image, or takes it again. */
    public void confirmAdditionDocument(boolean confirmed) {
        if (confirmed) {
            byte[] image = IDnowDataStorageManager.getInstance().getManualCaptureImageBytes(currentState);
            sender.sendAdditionDocumentImageRequest(sender.getNextRequestID(), currentState, image);
        } else {
            activity.showCapture(currentState);
        }
    }

    /** After the chooser: a picked image is sent at once; else the camera captures the document. */
    public void continueInstructionScreen(SessionState state) {
        if (state == SessionState.BELLERA_LIVENESS) {
            startService(new IDnowBelleraLivenessService(sender), state);
            return;
        }
        int orientation = IDnowOrchestrator.getInstance().cameraInfo == null ? 0 : IDnowOrchestrator.getInstance().cameraInfo.orientation;
        byte[] picked = IDnowDataStorageManager.getInstance().getPickedImage(orientation);
        if (picked != null) {
            sender.sendAdditionDocumentImageRequest(sender.getNextRequestID(), state, picked);
        } else {
            activity.showCapture(state);
        }
    }

    /** FaceTec's session completed: its face scan and first audit image go to the server. */
    @Override
    public void onFaceTecLivenessResult(FaceTecSessionResult sessionResult) {
        String[] auditTrail = sessionResult.getAuditTrailCompressedBase64();
        byte[] audit = auditTrail == null || auditTrail.length == 0 ? null : Base64.decode(auditTrail[0], Base64.DEFAULT);
        sender.sendFacetecLivenessRequest(sender.getNextRequestID(), currentState, sessionResult.getFaceScanBase64(),
                audit, null, null, null, null, null, null);
    }

    /** The liveness recording is uploaded (or failed): a session waiting for it finishes. */
    public void onRecordingDone() {
        if (finishAfterRecording && sender != null) {
            finishAfterRecording = false;
            sender.sendFinishRequest(currentState, sender.getNextRequestID());
        }
    }

    /** The user ended the identification: the server is told, and the host gets CANCELLED. */
    public void abort() {
        if (sender != null) {
            sender.sendAbortRequest(null);
        }
        String shortname = clientInfo == null ? null : clientInfo.getShortname();
        if (shortname != null) {
            IDnowRestRequestFramework.cancelIdent(IDnowOrchestrator.config.token, shortname, new IDnowCancelRequest("USER_CANCELLED"), new Callback<IDnowBaseResponse>() {
                @Override
                void handle(IDnowBaseResponse body) {
                }
            });
        }
        finish(IDnowResult.ResultType.CANCELLED, null);
    }

    private void startService(IdnowAbstractService<?> service, SessionState state) {
        activeService = service;
        service.onStart(new IDnowStartStateData<>(state, null));
    }

    /** Stops what runs for the current step; the socket's reconnect resumes the session. */
    public void stopAllServices() {
        EventTracker.log("services stopped in state " + currentState);
        activeService = null;
    }

    /** Closes the socket; later answers are ignored. */
    public void stopSession() {
        if (sender != null) {
            sender.disconnect();
            sender = null;
        }
    }

    private void finish(IDnowResult.ResultType type, String statusCode) {
        IDnowOrchestrator.getInstance().finishIdent(new IDnowResult(type, statusCode));
    }

    /**
     * REST answers are handled on the main thread (the socket client must be built on a thread
     * with a looper). Failures end the identification with the HTTP status as its code.
     */
    private abstract class Callback<T> implements IDnowRestRequestFramework.DataCallBack<T> {
        abstract void handle(T body);

        @Override
        public void onResponse(T body) {
            mainHandler.post(() -> handle(body));
        }

        @Override
        public void onNetworkError() {
            mainHandler.post(() -> finish(IDnowResult.ResultType.ERROR, "NETWORK_ERROR"));
        }

        @Override
        public void onFailed(int code) {
            mainHandler.post(() -> finish(IDnowResult.ResultType.ERROR, String.valueOf(code)));
        }
    }
}
