package de.valvidex.core.domain.network;

import de.valvidex.ai.websocket.ClassificationResult;
import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.DocumentOrientation;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.additionalDocument.UserInputResult;
import de.valvidex.ai.websocket.otpauth.OtpAuthOperation;

import java.util.List;

/**
 * What the services and the controller send to the capture server.
 */
public interface IDnowSenderInterface {
    void connect();

    void disconnect();

    void generateBelleraIAD(int timeout, SessionState state);

    int getNextRequestID();

    long getQueueSize();

    boolean isForceDisconnectWebsocket();

    boolean isOpen();

    void registerResponseListener(IDnowWebSocketClient.ResponseListener listener);

    boolean sendAbortRequest(String infoUrl);

    void sendAdditionDocumentImageRequest(int timeout, SessionState state, byte[] imageData);

    void sendClassificationRequest(SessionState state, byte[] imageData, Corners corners, int timeout);

    void sendComparisonRequest(SessionState state, int timeout);

    void sendDocumentConfirmRequest(int timeout, SessionState state, boolean confirmed, int documentIndex);

    void sendDocumentImageCaptureRequest(SessionState state, byte[] imageData, Corners corners, int timeout);

    void sendEnterOtpRequest(SessionState state, int timeout, OtpAuthOperation operation, final String otp);

    void sendFacetecLivenessRequest(int timeout, SessionState state, String faceTecData, byte[] audit, byte[] frontImage, byte[] leftImage, byte[] rightImage, byte[] qrImage, byte[] retryImage, byte[] retryQrImage);

    void sendFinishRequest(SessionState state, int timeout);

    void sendFinishedDocumentComponentRequest(int timeout, SessionState state);

    void sendFrontalFaceImageVerificationRequest(SessionState state, byte[] frontalFaceImage, int timeout);

    void sendInstructionRequest(SessionState state);

    void sendLastRequest();

    void sendLivenessRequest(SessionState state, int timeout);

    void sendLookLeftFaceImageVerificationRequest(SessionState state, byte[] lookLeftFaceImage, int timeout);

    void sendLookRightFaceImageVerificationRequest(SessionState state, byte[] lookRightFaceImage, int timeout);

    boolean sendManualClassificationRequest(SessionState state, int timeout, String documentName, DocumentType documentType, DocumentOrientation documentOrientation);

    void sendNfcComponentRequest(SessionState state, int timeout);

    void sendNfcDataVerificationRequest(SessionState state, int timeout, String authToken);

    void sendNfcMrzScanningRequest(SessionState state, int timeout);

    void sendNfcOauthTokenRequest(SessionState state, int timeout);

    void sendNfcSupportedRequest(SessionState state, int timeout, boolean isSupported);

    void sendOcrConfirmationRequest(SessionState state, boolean confirmed, int timeout);

    void sendOcrRequest(SessionState state, byte[] imageBytes, Corners corners, List<ClassificationResult> classificationResults, int timeout);

    void sendQesBankTransferEndRequest(SessionState state, int timeout, boolean confirmed);

    void sendQesBankTransferStartRequest(SessionState state, int timeout);

    void sendQesConsentSendOtpSmsRequest(SessionState state, int timeout);

    void sendQesEnterOtpRequest(SessionState state, int timeout, String otp);

    void sendQesGetApprovalPhrasesRequest(SessionState state, int timeout);

    void sendQesInputMobileNumberRequest(SessionState state, int timeout, String tan, String transactionNumber);

    void sendQesSigningSubmittedRequest(SessionState state, int timeout);

    boolean sendReconnectRequest();

    void sendSecurityFeatureRequest(SessionState state, byte[] imageBytes, Corners corners, int timeout, long securityFeatureId);

    void sendSegmentationRequest(SessionState state, byte[] imageBytes, int timeout);

    void sendShowDocumentInstructionRequest(int timeout, SessionState state);

    void sendStartDocumentComponentRequest(int timeout, SessionState state);

    void sendStartRequest();

    void sendSubmitUserInputRequest(SessionState state, List<UserInputResult> results, int timeout);

    void sendTrackingConfirmationRequest(SessionState state, boolean confirmed, int timeout);

    void sendBelleraLivenessRequest(int timeout, SessionState state, byte[] videoData, String instructionId);

    void setOnNetworkError(Runnable onNetworkError);
}
