package de.valvidex.ai.websocket;

import de.valvidex.ai.websocket.additionalDocument.UserInputResult;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.otpauth.OtpAuthOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the websocket requests. The first argument is the request id; the session key names the
 * session on the server.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static WebSocketRequest createStartRequest(int id, String key, Platform platform, List<DeviceFeature> features) {
        return new WebSocketRequest(id, Command.START, key, SessionState.START)
                .put("platform", platform)
                .put("features", features);
    }

    public static WebSocketRequest createReconnectRequest(int id, String key) {
        return new WebSocketRequest(id, Command.RECONNECT, key, null);
    }

    public static WebSocketRequest createAbortRequest(int id, String key, String infoUrl) {
        return new WebSocketRequest(id, Command.ABORT, key, null)
                .put("infoUrl", infoUrl);
    }

    public static WebSocketRequest createFinishRequest(int id, String key) {
        return new WebSocketRequest(id, Command.FINISH, key, null);
    }

    public static WebSocketRequest createInstructionRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.INSTRUCTION, key, state);
    }

    public static WebSocketRequest createDocumentInstructionRequest(int id, String key) {
        return new WebSocketRequest(id, Command.DOCUMENT_INSTRUCTION, key, null);
    }

    public static WebSocketRequest createSegmentationRequest(int id, byte[] image, String key, SessionState state, Boolean flash, Boolean autoCapture) {
        return new WebSocketRequest(id, Command.SEGMENTATION, key, state)
                .put("image", image)
                .put("flash", flash)
                .put("autoCapture", autoCapture);
    }

    public static WebSocketRequest createClassificationRequest(int id, byte[] image, String key, SessionState state, Corners corners) {
        return new WebSocketRequest(id, Command.CLASSIFICATION, key, state)
                .put("image", image)
                .put("corners", corners == null ? null : corners.points);
    }

    public static WebSocketRequest createManualClassificationRequest(int id, String key, SessionState state, String documentName, DocumentType documentType, String country, DocumentOrientation orientation) {
        return new WebSocketRequest(id, Command.MANUAL_CLASSIFICATION, key, state)
                .put("documentName", documentName)
                .put("documentType", documentType)
                .put("country", country)
                .put("orientation", orientation);
    }

    public static WebSocketRequest createDocumentImageCaptureRequest(int id, String key, SessionState state, byte[] image, Corners corners) {
        return new WebSocketRequest(id, Command.DOCUMENT_IMAGE_CAPTURE, key, state)
                .put("image", image)
                .put("corners", corners == null ? null : corners.points);
    }

    public static WebSocketRequest createDocumentImageConfirmationRequest(int id, String key, SessionState state, boolean confirmed, int documentIndex) {
        return new WebSocketRequest(id, Command.DOCUMENT_IMAGE_CONFIRMATION, key, state)
                .put("confirmed", confirmed)
                .put("documentIndex", documentIndex);
    }

    public static WebSocketRequest createOcrRequest(int id, byte[] image, String key, SessionState state, Corners corners, List<ClassificationResult> classifications, String language) {
        return new WebSocketRequest(id, Command.OCR, key, state)
                .put("image", image)
                .put("corners", corners == null ? null : corners.points)
                .put("classifications", classifications)
                .put("language", language);
    }

    public static WebSocketRequest createOcrConfirmationRequest(int id, String key, SessionState state, boolean confirmed) {
        return new WebSocketRequest(id, Command.OCR_CONFIRMATION, key, state)
                .put("confirmed", confirmed);
    }

    public static WebSocketRequest createSecurityFeatureRequest(int id, String key, SessionState state, byte[] image, Corners corners, long securityFeatureId) {
        return new WebSocketRequest(id, Command.SECURITY_FEATURE, key, state)
                .put("image", image)
                .put("corners", corners == null ? null : corners.points)
                .put("securityFeatureId", securityFeatureId);
    }

    public static WebSocketRequest createFrontalFaceImageVerificationRequest(int id, String key, SessionState state, byte[] image) {
        return new WebSocketRequest(id, Command.FRONTAL_FACE_IMAGE_VERIFICATION, key, state)
                .put("image", image);
    }

    public static WebSocketRequest createLookLeftFaceImageVerificationRequest(int id, String key, SessionState state, byte[] image) {
        return new WebSocketRequest(id, Command.LOOK_LEFT_FACE_IMAGE_VERIFICATION, key, state)
                .put("image", image);
    }

    public static WebSocketRequest createRightFaceImageVerificationRequest(int id, String key, SessionState state, byte[] image) {
        return new WebSocketRequest(id, Command.LOOK_RIGHT_FACE_IMAGE_VERIFICATION, key, state)
                .put("image", image);
    }

    public static WebSocketRequest createFaceComparisonRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.FACE_COMPARISON, key, state);
    }

    public static WebSocketRequest createLivenessDetectionRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.LIVENESS_DETECTION, key, state);
    }

    public static WebSocketRequest createFaceTecLivenessRequest(int id, String key, SessionState state, String faceTecData, byte[] audit, byte[] frontImage, byte[] leftImage, byte[] rightImage, byte[] qrImage, byte[] retryImage, byte[] retryQrImage) {
        return new WebSocketRequest(id, Command.FACETEC_LIVENESS, key, state)
                .put("faceTecData", faceTecData)
                .put("audit", audit)
                .put("frontImage", frontImage)
                .put("leftImage", leftImage)
                .put("rightImage", rightImage)
                .put("qrImage", qrImage)
                .put("retryImage", retryImage)
                .put("retryQrImage", retryQrImage);
    }

    public static WebSocketRequest createBelleraLivenessRequest(int id, String key, SessionState state, byte[] video, String instructionId) {
        return new WebSocketRequest(id, Command.BELLERA_LIVENESS, key, state)
                .put("video", video)
                .put("instructionId", instructionId);
    }

    public static WebSocketRequest createBelleraGenerateIadRequest(int id, String key) {
        return new WebSocketRequest(id, Command.BELLERA_GENERATE_IAD, key, null);
    }

    public static WebSocketRequest createAdditionalDocumentImageCaptureRequest(int id, String key, SessionState state, byte[] image) {
        return new WebSocketRequest(id, Command.ADDITIONAL_DOCUMENT_IMAGE_CAPTURE, key, state)
                .put("image", image);
    }

    public static WebSocketRequest createStartDocumentComponentRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.START_DOCUMENT_COMPONENT, key, state);
    }

    public static WebSocketRequest createFinishDocumentComponentRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.FINISH_DOCUMENT_COMPONENT, key, state);
    }

    public static WebSocketRequest createSaveDocumentDataRequest(int id, String key, SessionState state, List<UserInputResult> results) {
        return new WebSocketRequest(id, Command.SAVE_DOCUMENT_DATA, key, state)
                .put("results", values(results));
    }

    public static WebSocketRequest createTrackingConfirmationRequest(int id, String key, SessionState state, boolean confirmed) {
        return new WebSocketRequest(id, Command.TRACKING_CONFIRMATION, key, state)
                .put("confirmed", confirmed);
    }

    public static WebSocketRequest createEnterOtpRequest(int id, String key, SessionState state, OtpAuthOperation operation, String otp) {
        return new WebSocketRequest(id, Command.ENTER_OTP, key, state)
                .put("operation", operation)
                .put("otp", otp);
    }

    public static WebSocketRequest createStartNfcComponentRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.START_NFC_COMPONENT, key, state);
    }

    public static WebSocketRequest createDocumentSupportsNfcRequest(int id, String key, SessionState state, boolean supported) {
        return new WebSocketRequest(id, Command.DOCUMENT_SUPPORTS_NFC, key, state)
                .put("supported", supported);
    }

    public static WebSocketRequest createNfcMrzScanningRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.NFC_MRZ_SCANNING, key, state);
    }

    public static WebSocketRequest createGenerateOauthTokenRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.GENERATE_OAUTH_TOKEN, key, state);
    }

    public static WebSocketRequest createNfcDataVerificationRequest(int id, String key, SessionState state, String authToken) {
        return new WebSocketRequest(id, Command.NFC_DATA_VERIFICATION, key, state)
                .put("authToken", authToken);
    }

    public static WebSocketRequest createEsigningConsentScreenAndSendOtpSmsRequest(int id, String key, SessionState state, boolean consent) {
        return new WebSocketRequest(id, Command.ESIGNING_CONSENT_SEND_OTP_SMS, key, state)
                .put("consent", consent);
    }

    public static WebSocketRequest createEsigningEnterOtpRequest(int id, String key, SessionState state, String otp) {
        return new WebSocketRequest(id, Command.ESIGNING_ENTER_OTP, key, state)
                .put("otp", otp);
    }

    public static WebSocketRequest createEsigningGetApprovalPhrasesRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.ESIGNING_GET_APPROVAL_PHRASES, key, state);
    }

    public static WebSocketRequest createEsigningInputMobileNumberRequest(int id, String key, SessionState state, String tan, String transactionNumber) {
        return new WebSocketRequest(id, Command.ESIGNING_INPUT_MOBILE_NUMBER, key, state)
                .put("tan", tan)
                .put("transactionNumber", transactionNumber);
    }

    public static WebSocketRequest createEsigningSigningSubmittedRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.ESIGNING_SIGNING_SUBMITTED, key, state);
    }

    public static WebSocketRequest createBankTransferStartRequest(int id, String key, SessionState state) {
        return new WebSocketRequest(id, Command.BANK_TRANSFER_START, key, state);
    }

    public static WebSocketRequest createBankTransferEndRequest(int id, String key, SessionState state, boolean confirmed) {
        return new WebSocketRequest(id, Command.BANK_TRANSFER_END, key, state)
                .put("confirmed", confirmed);
    }

    private static List<List<String>> values(List<UserInputResult> results) {
        List<List<String>> values = new ArrayList<>();
        if (results != null) {
            for (UserInputResult result : results) {
                List<String> pair = new ArrayList<>();
                pair.add(result.name);
                pair.add(result.value);
                values.add(pair);
            }
        }
        return values;
    }
}
