/*
 * A single process-wide instance holds the state gathered during an identification session. That
 * state covers captured document, selfie and additional images in several forms, detected corners,
 * NFC chip data, QES signing data, FaceTec results, client info and server-supplied settings.
 * Callers get the instance through getInstance and then write and read fields through plain
 * setters and getters. No method here resets a field, so values stay until they are overwritten.
 * Several methods choose a front, back, selfie or additional slot from a SessionState, and image
 * reads may rotate and encode through the orchestrator's bitmap converter.
 */
package de.valvidex.core.domain.storage;

import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.additionalDocument.UserInputField;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.dto.api.IDnowClientInfo;
import de.valvidex.core.data.dto.api.IDnowCustomLogData;
import de.valvidex.core.data.dto.api.IDnowIntroItemData;
import de.valvidex.core.data.dto.api.IDnowQesApprovalPhrase;
import de.valvidex.core.data.dto.api.IDnowRecording;
import de.valvidex.core.data.model.IDnowBitmap;
import de.valvidex.core.data.model.IDnowCorners;
import de.valvidex.core.data.model.IDnowDocumentToSign;
import de.valvidex.core.data.model.IDnowImageBuffer;
import de.valvidex.core.util.BitmapConverter;

import java.util.List;

/**
 * Only getInstance is synchronized; the field setters and getters use no locking, so concurrent
 * writers and readers rely on the caller's own ordering.
 */
public class IDnowDataStorageManager
{
	/**
	 * Created lazily on the first getInstance call and never replaced afterwards.
	 */
	private static IDnowDataStorageManager storageManager;
	private static final Object mLock = new Object ();

	/**
	 * The four raw byte slots are filled by storeManualCaptureImageBytes, and they share the
	 * single width and height pair declared further down.
	 */
	private byte []            frontSideImageBytes;
	private byte []            backSideImageBytes;
	private byte []            selfieImageBytes;
	private byte []            additionImageBytes;

	/**
	 * Set by storePickedImage and only rotated and encoded when getPickedImage reads it.
	 */
	private IDnowBitmap         pickedImage;

	private List<IDnowIntroItemData>  introItemDatas;
	private List<UserInputField>      userInputFields;

	private IDnowRecording      recording;
	/**
	 * The corner pair is chosen by session state in getCornersByState and getIDnowCornersByState.
	 */
	private IDnowCorners        cornersFront;
	private IDnowCorners        cornersBack;

	private IDnowCustomLogData logData;

    private String transactionNumberToken;

    /**
     * Returned by getImageFront and getImageBack only when manual OCR is off; otherwise those
     * getters build buffers from the raw bytes instead.
     */
    private IDnowImageBuffer imageFront;
 	private IDnowImageBuffer imageBack;

	private String serverWebsocketVersion;

	/**
	 * Filled directly by the setters or through setPlaneBuffer for the two segmentation states.
	 */
	private IDnowImageBuffer planeFront;
	private IDnowImageBuffer planeBack;

	private String belleraIAD;
	private String belleraMetadata;
	private String belleraVideoPath;

    // FaceTEC specific values
    private String faceTecFaceMapBase64,
            faceTecSessionToken;
    private String[] faceTecAuditTrailBase64,
            faceTecLowQualityAuditTrailBase64;


    private int additionImageId;
    private String addtionDocumentType;

    /**
     * The NFC strings start empty rather than null, so their getters never return null until a
     * caller explicitly sets null.
     */
    private String nfcDocumentType = "";
    private  String nfcDocumentNumber = "";
    private  String nfcDocumentExpiryDate = "";
    private  String nfcDocumentCode = "";
    private  String nfcDocumentCountry = "";
    private  String nfcBirthday = "";
	private  String nfcMrzOauthToken = "";
	private  String nfcOauthToken = "";
    private String nfcSessionId = "";
    private boolean nfcChipSupport = false;

	private  Object nfcAccessKey;

    private String qesInitialMobile;
    private String qesMobileNumber;
    private String qesMobilePrefix;
    private String qesCountryCode;

    private IDnowQesApprovalPhrase[] qesApprovalPhrases;
	private String qesApprovalTermsLink;
	private String qesApprovalPrivacyLink;
	private String qesSigningFlow;

	private String qesEmail;
	private String qesName;
	private String qesOtpCode = "";

	private boolean qesBankTransferSuccessful = false;

	/**
	 * Starts as an empty array so getDocumentsToSignAsHtmlText yields an empty string before any
	 * documents are set.
	 */
	private IDnowDocumentToSign[] documentsToSign = new IDnowDocumentToSign[] {};

	// The id.now clientInfo
	private IDnowClientInfo clientInfo;

	// Falls back to 15 when unset
	private int securityFeatureTimeout;

	/**
	 * Read only by isIDnowQtspFlow, which compares it against a fixed protocol name.
	 */
	private String consentProtocolVersion = "";

	/**
	 * Filled by storeManualCaptureImageBuffer, and read either as-is or rotated and encoded by the
	 * orientation overload of getManualCaptureImageBytes.
	 */
	private IDnowImageBuffer selfieImageBuffer;
	private IDnowImageBuffer frontSideImageBuffer;
	private IDnowImageBuffer backSideImageBuffer;
    private IDnowImageBuffer additionImageBuffer;

	// Dimensions of the manually captured image bytes
	private int manualCaptureImageWidth;
	private int manualCaptureImageHeight;

	// Whether the passport signature page is captured as well
	public boolean isCapturePassportSignaturePage = false;

	/**
	 * The four FRONT states return the front bytes and the four BACK states return the back bytes.
	 * Every other state, including the security-feature and face states, falls to the additional
	 * image bytes; selfie bytes are read through getSelfieImageBytes. A null state throws
	 * NullPointerException at the enum switch.
	 */
	public byte[] getManualCaptureImageBytes(SessionState currentSession) {
		switch (currentSession) {
			case FRONT_SEGMENTATION:
			case FRONT_CLASSIFICATION:
			case FRONT_DOCUMENT_IMAGE_CAPTURE:
			case FRONT_OCR:
				return frontSideImageBytes;
			case BACK_SEGMENTATION:
			case BACK_CLASSIFICATION:
			case BACK_DOCUMENT_IMAGE_CAPTURE:
			case BACK_OCR:
				return backSideImageBytes;
			default:
				return additionImageBytes;
		}
	}

	/**
	 * Unlike the overload above, this maps the security-feature states to their side too. It
	 * converts the stored buffer to a bitmap at the buffer's own width and height, rotates it by
	 * the given orientation and encodes it. It returns null when the chosen slot is empty.
	 */
	public byte[] getManualCaptureImageBytes(SessionState currentSession, int photoRecorderOrientation) {
		// The converter comes from the orchestrator singleton, so that singleton must be set up
		// before any of the non-null branches run.
		final BitmapConverter bitmapConverter = IDnowOrchestrator.getInstance().bitmapConverter;

		switch (currentSession) {
			case FRONT_SEGMENTATION:
			case FRONT_CLASSIFICATION:
			case FRONT_DOCUMENT_IMAGE_CAPTURE:
			case FRONT_OCR:
			case FRONT_SECURITY_FEATURE:
				if (frontSideImageBuffer == null)
					return null;
				return bitmapConverter.rotateAndEncode(bitmapConverter.toBitmap(frontSideImageBuffer.bytes(), frontSideImageBuffer.getWidth(), frontSideImageBuffer.getHeight()), photoRecorderOrientation);
			case BACK_SEGMENTATION:
			case BACK_CLASSIFICATION:
			case BACK_DOCUMENT_IMAGE_CAPTURE:
			case BACK_OCR:
			case BACK_SECURITY_FEATURE:
				if (backSideImageBuffer == null)
					return null;
				return bitmapConverter.rotateAndEncode(bitmapConverter.toBitmap(backSideImageBuffer.bytes(), backSideImageBuffer.getWidth(), backSideImageBuffer.getHeight()), photoRecorderOrientation);
			default:
				if (additionImageBuffer == null)
					return null;
				return bitmapConverter.rotateAndEncode(bitmapConverter.toBitmap(additionImageBuffer.bytes(), additionImageBuffer.getWidth(), additionImageBuffer.getHeight()), photoRecorderOrientation);
	    }
	}

    private IDnowDataStorageManager ()
	{

	}

	/**
	 * Locking on every call keeps two threads from both seeing null and creating two instances;
	 * every caller gets the same object.
	 */
	public static IDnowDataStorageManager getInstance()
	{
		synchronized (mLock)
		{
			if (storageManager == null)
			{
				storageManager = new IDnowDataStorageManager ();
			}
		}
		return storageManager;
	}

	public void cacheIntroDataItems (List<IDnowIntroItemData> introItemDatas)
	{
		this.introItemDatas = introItemDatas;
	}

	public void cacheUserInputFields(List<UserInputField> userInputFields)
	{
		this.userInputFields = userInputFields;
	}

	public int getAdditionImageId()
	{
		return additionImageId;
	}

	public String getAddtionDocumentType()
	{
		return addtionDocumentType;
	}

	public IDnowClientInfo getClientInfo()
	{
		return clientInfo;
	}

	/**
	 * Null-safe unwrap of any corners wrapper, not only the stored ones.
	 */
	public Corners getCorners(IDnowCorners corners) {
		if(corners != null){
			return corners.corners();
		}
		return null;
	}

	public IDnowCorners getCornersBack() {
		return cornersBack;
	}

	/**
	 * Only FRONT_OCR and FRONT_DOCUMENT_IMAGE_CAPTURE select the front corners; every other state,
	 * including FRONT_SEGMENTATION, yields the back corners. A missing wrapper or a null state
	 * gives null.
	 */
	public Corners getCornersByState(SessionState currentSession) {
		if(currentSession == null){
			return null;
		}
		switch (currentSession) {
			case FRONT_OCR:
			case FRONT_DOCUMENT_IMAGE_CAPTURE:
				return (cornersFront != null) ? cornersFront.corners() : null;
			default:
				return (cornersBack != null) ? cornersBack.corners() : null;
		}
	}

	public IDnowCorners getCornersFront() {
		return cornersFront;
	}

	public IDnowDocumentToSign[] getDocumentsToSign() {
		return documentsToSign;
	}

	/**
	 * Joins each document's href link with a comma and a space, adding no separator after the last
	 * one. With three documents linking a, b and c the result is "a, b, c"; one document gives
	 * just its link.
	 */
	public String getDocumentsToSignAsHtmlText() {
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < documentsToSign.length; i++) {
			final IDnowDocumentToSign document = documentsToSign[i];
			if (i != (documentsToSign.length - 1)) {
				builder.append(document.getHrefLink()).append(", ");
			} else {
				builder.append(document.getHrefLink());
			}
		}
		return builder.toString();
	}

	public String[] getFaceTecAuditTrail() {
		return faceTecAuditTrailBase64;
	}

	public String getFaceTecFaceMap() {
		return faceTecFaceMapBase64;
	}

	public String getFaceTecSessionToken() {
		return faceTecSessionToken;
	}

	/**
	 * Uses the same state mapping as getCornersByState but returns the wrapper itself, which may
	 * be null.
	 */
	public IDnowCorners getIDnowCornersByState(SessionState currentSession) {
		if(currentSession == null){
			return null;
		}
		switch (currentSession) {
			case FRONT_OCR:
			case FRONT_DOCUMENT_IMAGE_CAPTURE:
				return cornersFront;
			default:
				return cornersBack;
		}
	}

	/**
	 * With manual OCR on, a new NV21 buffer is built on each call from the back bytes, using the
	 * width and height of the most recent storeManualCaptureImageBytes call. That call may have
	 * been for a different side. The camera orientation is used when camera info exists and 0
	 * otherwise.
	 */
	public IDnowImageBuffer getImageBack() {
		if (IDnowCustomerConfig.getInstance().isManualOCR()) {
			int orientation = (IDnowOrchestrator.getInstance().cameraInfo == null) ? 0 : IDnowOrchestrator.getInstance().cameraInfo.orientation;
			return new IDnowImageBuffer(backSideImageBytes, manualCaptureImageWidth, manualCaptureImageHeight, IDnowImageBuffer.Type.NV21, orientation);
		}
		return imageBack;
	}

	/**
	 * Mirrors getImageBack for the front bytes, with the same shared dimensions and orientation
	 * fallback.
	 */
	public IDnowImageBuffer getImageFront() {
		if (IDnowCustomerConfig.getInstance().isManualOCR()) {
			int orientation = (IDnowOrchestrator.getInstance().cameraInfo == null) ? 0 : IDnowOrchestrator.getInstance().cameraInfo.orientation;
			return new IDnowImageBuffer(frontSideImageBytes, manualCaptureImageWidth, manualCaptureImageHeight, IDnowImageBuffer.Type.NV21, orientation);
		}
		return imageFront;
	}

	public List<IDnowIntroItemData> getIntroItemDatas()
	{
		return introItemDatas;
	}

	public IDnowCustomLogData getLogData() {
		return logData;
	}

	/**
	 * Same state mapping as the byte variant without orientation. The face frontal state therefore
	 * returns the additional buffer, and the selfie buffer has its own getter.
	 */
	public IDnowImageBuffer getManualCaptureImageBuffer(SessionState currentSession) {
		switch (currentSession) {
			case FRONT_SEGMENTATION:
			case FRONT_CLASSIFICATION:
			case FRONT_DOCUMENT_IMAGE_CAPTURE:
			case FRONT_OCR:
				return frontSideImageBuffer;
			case BACK_SEGMENTATION:
			case BACK_CLASSIFICATION:
			case BACK_DOCUMENT_IMAGE_CAPTURE:
			case BACK_OCR:
				return backSideImageBuffer;
			default:
				return additionImageBuffer;
		}
	}

	public Object getNfcAccessKey() {
		return nfcAccessKey;
	}

	public String getNfcBirthday() {
		return nfcBirthday;
	}

	public boolean getNfcChipSupport() {
		return nfcChipSupport;
	}

    public String getNfcDocumentCode() {
	    return nfcDocumentCode;
    }

    public String getNfcDocumentCountry() {
	    return nfcDocumentCountry;
    }

	public String getNfcDocumentExpiryDate() {
		return nfcDocumentExpiryDate;
	}

	public String getNfcDocumentNumber() {
		return nfcDocumentNumber;
	}

	public String getNfcDocumentType() {
		return nfcDocumentType;
	}

	public String getNfcMrzOauthToken() {
		return nfcMrzOauthToken;
	}

	public String getNfcOauthToken() {
		return nfcOauthToken;
	}

	public String getNfcSessionId() {
		return nfcSessionId;
	}

	/**
	 * Returns null when nothing has been picked; otherwise the stored bitmap is rotated and
	 * encoded on every call.
	 */
	public byte[] getPickedImage(int photoRecorderOrientation) {
		if (pickedImage == null)
			return null;
		return IDnowOrchestrator.getInstance().bitmapConverter.rotateAndEncode(pickedImage, photoRecorderOrientation);
	}

	public IDnowImageBuffer getPlaneBack() {
		return planeBack;
	}

	public IDnowImageBuffer getPlaneFront() {
		return planeFront;
	}

	public IDnowQesApprovalPhrase[] getQesApprovalPhrases() {
		return qesApprovalPhrases;
	}

	public String getQesApprovalPrivacyLink() {
		return qesApprovalPrivacyLink;
	}

	public String getQesApprovalTermsLink() {
		return qesApprovalTermsLink;
	}

	public boolean getQesBankTransferSuccessful() {
		return qesBankTransferSuccessful;
	}

	public String getQesCountryCode() {
		return qesCountryCode;
	}

	/**
	 * Plain string concatenation: prefix "+44" and number "7000" give "+447000". If either part is
	 * unset, Java renders it as the text "null" inside the result.
	 */
	public String getQesFullMobileNumber() {
		return this.qesMobilePrefix + this.qesMobileNumber;
	}

	public String getQesInitialMobile() {
		return qesInitialMobile;
	}

	public String getQesMobileNumber() {
		return qesMobileNumber;
	}

	public String getQesMobilePrefix() {
		return qesMobilePrefix;
	}

	public String getQesName() {
		return qesName;
	}

	public String getQesOtpCode() {
		return qesOtpCode;
	}

	public String getQesSigningFlow() {
		return qesSigningFlow;
	}

	public IDnowRecording getRecording() {
		return recording;
	}

	/**
	 * A stored 0 counts as unset, so 0 can never be returned. For example, after
	 * setSecurityFeatureTimeout(0) this still gives 15, while 30 passes through unchanged.
	 */
	public int getSecurityFeatureTimeout() {
		if(securityFeatureTimeout == 0){
			return 15;
		} else return securityFeatureTimeout;
	}

	public IDnowImageBuffer getSelfieImageBuffer() {
		return selfieImageBuffer;
	}

	public byte[] getSelfieImageBytes() {
		return selfieImageBytes;
	}

	public String getServerWebsocketVersion() {
		return serverWebsocketVersion;
	}

	public String getTransactionNumberToken() {
		return transactionNumberToken;
	}

	public String getBelleraIAD() {
		return belleraIAD;
	}

	public String getBelleraMetadata() {
		return belleraMetadata;
	}

	public String getBelleraVideoPath() {
		return belleraVideoPath;
	}

    public List<UserInputField> getUserInputFields() {
        return userInputFields;
    }

	/**
	 * True only for an exact, case-sensitive match; a null version gives false.
	 */
	public boolean isIDnowQtspFlow() {
		return consentProtocolVersion != null && consentProtocolVersion.equals("native-idnow-tsp");
	}

	/**
	 * Needs both a recording object and its liveness flag; without a recording the result is
	 * false.
	 */
	public boolean isLivenessRecordingEnabled(){
		return recording != null && recording.getLivenessEnabled();
	}

	public void saveQesApprovalPhrases(IDnowQesApprovalPhrase[] qesApprovalPhrases) {
		this.qesApprovalPhrases = qesApprovalPhrases;
	}

	public void setAdditionImageId(int imageId)
	{
		this.additionImageId = imageId;
	}

	public void setAddtionDocumentType(String addtionDocumentType) {
		this.addtionDocumentType = addtionDocumentType;
	}

	public void setClientInfo(IDnowClientInfo clientInfo)
	{
		this.clientInfo = clientInfo;
	}

	/**
	 * Changing this value switches the result of isIDnowQtspFlow.
	 */
	public void setConsentProtocolVersion(String consentProtocolVersion) {
		this.consentProtocolVersion = consentProtocolVersion;
	}

	public void setCornersBack(IDnowCorners cornersBack) {
		this.cornersBack = cornersBack;
	}

	public void setCornersFront(IDnowCorners cornersFront) {
		this.cornersFront = cornersFront;
	}

	/**
	 * Replaces the whole array that getDocumentsToSignAsHtmlText iterates over.
	 */
	public void setDocumentsToSign(IDnowDocumentToSign[] documentsToSign) {
		this.documentsToSign = documentsToSign;
	}

	public void setFaceTecAuditTrail(String[] trailBase64) {
		this.faceTecAuditTrailBase64 = trailBase64;
	}

	public void setFaceTecFaceMap(String faceMapBase64) {
		this.faceTecFaceMapBase64 = faceMapBase64;
	}

	public void setFaceTecLowQualityAuditTrailBase64(String[] trailBase64) {
		this.faceTecLowQualityAuditTrailBase64 = trailBase64;
	}

	public void setFaceTecSessionToken(String sessionToken) {
		this.faceTecSessionToken = sessionToken;
	}

	public void setImageBack(IDnowImageBuffer imageBack) {
		this.imageBack = imageBack;
	}

	public void setImageFront(IDnowImageBuffer imageFront) {
		this.imageFront = imageFront;
	}

	public void setLogData(IDnowCustomLogData data) {
		logData = data;
	}

	public void setNfcAccessKey(Object accessKey) {
		nfcAccessKey = accessKey;
	}

	public void setNfcBirthday(String nfcBirthday) {
		this.nfcBirthday = nfcBirthday;
	}

	public void setNfcChipSupport(boolean nfcChipSupport) {
		this.nfcChipSupport = nfcChipSupport;
	}

    public void setNfcDocumentCode(String nfcDocumentCode) {
	    this.nfcDocumentCode = nfcDocumentCode;
    }

    public void setNfcDocumentCountry(String nfcDocumentCountry) {
	    this.nfcDocumentCountry = nfcDocumentCountry;
    }

	public void setNfcDocumentExpiryDate(String nfcDocumentExpiryDate) {
		this.nfcDocumentExpiryDate = nfcDocumentExpiryDate;
	}

	public void setNfcDocumentNumber(String nfcDocumentNumber) {
		this.nfcDocumentNumber = nfcDocumentNumber;
	}

	public void setNfcDocumentType(String nfcDocumentType) {
		this.nfcDocumentType = nfcDocumentType;
	}

	public void setNfcMrzOauthToken (String nfcMrzOauthToken) {
		this.nfcMrzOauthToken = nfcMrzOauthToken;
	}

	public void setNfcOauthToken (String nfcOauthToken) {
		this.nfcOauthToken = nfcOauthToken;
	}

    public void setNfcSessionId(String nfcSessionId) {
        this.nfcSessionId = nfcSessionId;
    }

	public void setPlaneBack(IDnowImageBuffer planeBack) {
		this.planeBack = planeBack;
	}

	/**
	 * Only the front and back segmentation states store the buffer; any other state, or a null
	 * state, leaves both plane slots untouched.
	 */
	public void setPlaneBuffer(SessionState currentSession, IDnowImageBuffer buffer) {
		if (currentSession == null)
			return;
		switch (currentSession) {
			case FRONT_SEGMENTATION:
				planeFront = buffer;
				break;
			case BACK_SEGMENTATION:
				planeBack = buffer;
				break;
		}
	}

	public void setPlaneFront(IDnowImageBuffer planeFront) {
		this.planeFront = planeFront;
	}

	public void setQesApprovalPrivacyLink(String qesApprovalPrivacyLink) {
		this.qesApprovalPrivacyLink = qesApprovalPrivacyLink;
	}

	public void setQesApprovalTermsLink(String qesApprovalTermsLink) {
		this.qesApprovalTermsLink = qesApprovalTermsLink;
	}

	public void setQesBankTransferSuccessful(boolean qesBankTransferSuccessful) {
		this.qesBankTransferSuccessful = qesBankTransferSuccessful;
	}

	public void setQesCountryCode(String qesCountryCode) {
		this.qesCountryCode = qesCountryCode;
	}

	public void setQesEmail(String qesEmail) {
		this.qesEmail = qesEmail;
	}

	public void setQesInitialMobile(String qesInitialMobile) {
		this.qesInitialMobile = qesInitialMobile;
	}

	public void setQesMobileNumber(String qesMobileNumber) {
		this.qesMobileNumber = qesMobileNumber;
	}

	public void setQesMobilePrefix(String qesMobilePrefix) {
		this.qesMobilePrefix = qesMobilePrefix;
	}

	public void setQesName(String qesName) {
		this.qesName = qesName;
	}

	public void setQesOtpCode(String qesOtpCode) {
		this.qesOtpCode = qesOtpCode;
	}

	public void setQesSigningFlow(String qesSigningFlow) {
		this.qesSigningFlow = qesSigningFlow;
	}

	public void setRecording(IDnowRecording recording) {
		this.recording = recording;
	}

	/**
	 * Any value is stored as-is; only 0 is replaced by the default on read.
	 */
	public void setSecurityFeatureTimeout(int timeout) {
		securityFeatureTimeout = timeout;
	}

	public void setServerWebsocketVersion(String version) {
		serverWebsocketVersion = version;
	}

	public void setTransactionNumberToken(String transactionNumberToken) {
		this.transactionNumberToken = transactionNumberToken;
	}

	public void setBelleraIAD(String iAD) {
		belleraIAD = iAD;
	}

	public void setBelleraMetadata(String metadata) {
		belleraMetadata = metadata;
	}

	public void setBelleraVideoPath(String videoPath) {
		belleraVideoPath = videoPath;
	}

	/**
	 * Front and back segmentation fill the side buffers, and face frontal verification fills the
	 * selfie buffer. Any other state overwrites the additional buffer, and a null state stores
	 * nothing.
	 */
	public void storeManualCaptureImageBuffer(SessionState currentSession, IDnowImageBuffer buffer) {
		if (currentSession == null)
			return;
		switch (currentSession) {
			case FRONT_SEGMENTATION:
				frontSideImageBuffer = buffer;
				break;
			case BACK_SEGMENTATION:
				backSideImageBuffer = buffer;
				break;
			case FACE_FRONTAL_IMAGE_VERIFICATION:
				selfieImageBuffer = buffer;
				break;
			default:
                additionImageBuffer = buffer;
                break;
		}
	}

	/**
	 * There is no null check on the state, so a null state throws NullPointerException at the
	 * switch, after the dimensions below have already been written.
	 */
	public void storeManualCaptureImageBytes(SessionState currentSession, byte[] data,
	                                          int width, int height) {

		// The shared dimensions are overwritten on every call whatever the state. Storing a selfie
		// after the front image therefore changes the width and height that getImageFront later
		// uses.
		manualCaptureImageHeight = height;
		manualCaptureImageWidth = width;

		switch (currentSession) {
			case FRONT_SEGMENTATION:
				frontSideImageBytes = data;
				break;
			case BACK_SEGMENTATION:
				backSideImageBytes = data;
				break;
		    case FACE_FRONTAL_IMAGE_VERIFICATION:
			    selfieImageBytes = data;
			    break;
		    default:
			    // Any state other than the three named ones overwrites the same additional slot,
			    // so only the latest such capture is kept.
			    additionImageBytes = data;
			    break;
		}

	}

	/**
	 * Stores the reference only; rotation and encoding happen later in getPickedImage.
	 */
	public void storePickedImage(IDnowBitmap image) {
		pickedImage = image;
	}
}
