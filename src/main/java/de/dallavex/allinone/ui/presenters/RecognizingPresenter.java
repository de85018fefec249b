/*
 * Drives an identity-document capture flow as a small state machine. The current StepRecognizing
 * value picks a Runnable from nextSteps, and each step handler sets the next step and asks the
 * view's navigator to open a screen. Results from those screens (document selection, manual photo,
 * OCR, eID, upload) come back through the callbacks and advance the flow through openNextStep. The
 * presenter chooses between restoring saved images, OCR scanning, eID and video identification
 * from the order's workflow, NFC presence and the selected document and country. Photo paths and
 * the order, document and country are saved in CorePreferences so an interrupted session can reuse
 * its images. putView and init must run first: init builds the step table, and most methods return
 * early while views is null.
 */
package de.dallavex.allinone.ui.presenters;

import android.content.Context;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.dependency.interfaces.IMainDependency;
import de.dallavex.allinone.dependency.interfaces.network.IAutoIdApi;
import de.dallavex.allinone.models.MobileData;
import de.dallavex.allinone.models.documents.CountryBLModel;
import de.dallavex.allinone.models.documents.DocumentTypeBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;
import de.dallavex.allinone.models.ocr.ScannedData;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.PusherInfo;
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse;
import de.dallavex.allinone.modules.data.preference.CorePreferences;
import de.dallavex.allinone.sdk.PusherSubscriber;
import de.dallavex.allinone.sdk.utils.UtilsOrderData;
import de.dallavex.allinone.ui.helpers.ManualPhotos;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.IRecognizingPresenter;
import de.dallavex.allinone.ui.utils.StepRecognizing;
import de.dallavex.identityvideo.network.WorkflowType;
import de.dallavex.ocr.sdk.OcrResult;
import de.dallavex.ocr.utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds all flow state in mutable fields that every callback reads and writes. The view is
 * attached separately through putView, so the presenter can outlive or precede its screen.
 */
public class RecognizingPresenter implements IRecognizingPresenter {

    private static final String TAG = RecognizingPresenter.class.getSimpleName();
    /**
     * Compared case-insensitively with the current country's ISO code, so both "de" and "DE" count
     * as Germany.
     */
    private static final String ISO_CODE_GERMANY = "de";

    /**
     * Set only through putView and may be null; the navigation paths check it before opening a
     * screen.
     */
    private IHolderActivityView views;
    /**
     * Created on the main looper in init. checkCurrentStatus uses it to schedule its 304 retry and
     * gives up on retrying when it is still null.
     */
    private Handler handler;
    /**
     * Maps each step to the handler that openNextStep runs while the flow is in that step. DONE,
     * USE_RESTORED_IMAGE and UNKNOWN are not keys, so openNextStep only logs in those steps.
     */
    private final Map<StepRecognizing, Runnable> nextSteps = new HashMap<>();
    /**
     * Starts at BEGIN, so the first openNextStep from init runs firstDocument and opens document
     * selection.
     */
    private StepRecognizing stepRecognizing = StepRecognizing.BEGIN;
    /**
     * Front and back image paths. They are filled from an OCR result, a manual photo or the paths
     * restored from preferences, and onUploadPhotos sends them.
     */
    private final ManualPhotos manualPhotos = new ManualPhotos();
    /**
     * Set true only after a successful upload. It is reset in firstDocument and on a transport
     * error, and onEidCancel only falls back to OCR while it is false.
     */
    private boolean arePhotoDocumentsUploaded = false;
    /**
     * True when the device reports an NFC adapter. It is computed in onDocumentSelectionResult for
     * non-video workflows and cleared by cancelEidFlow.
     */
    private boolean isUseOfEidPossible = false;
    /**
     * True when the document type resolves to GERMAN_ID or RESIDENCE_PERMIT. The eID path is taken
     * only when this flag and isUseOfEidPossible are both true.
     */
    private boolean isUserEidDocSelected = false;
    /**
     * Passed as the cancel flag to the UtilsOrderData OCR checks. onEidCancel sets it, onEidResult
     * clears it, and a document other than GERMAN_ID sets it at selection.
     */
    private boolean isEidCancelled = false;
    /**
     * OCR-extracted fields, kept only when the order requires OCR. When it is null, the upload
     * sends an empty ScannedData.
     */
    private ScannedData scannedData;

    /**
     * Deletes the image files referenced both in manualPhotos and in preferences, then blanks
     * both. The deletion must come first, because it reads the paths that the following lines
     * overwrite. An empty saved front path also stops checkAndGetStepRecognizingType from choosing
     * USE_RESTORED_IMAGE.
     */
    @Override
    public void deletedStoredImages() {
        removeOldPhotoFromAppMemory();
        CorePreferences.getInstance().put(CorePreferences.Key.IMG_FRONT_PATH, "");
        CorePreferences.getInstance().put(CorePreferences.Key.IMG_BACK_PATH, "");

        manualPhotos.setFrontPath("");
        manualPhotos.setBackPath("");
    }

    /**
     * Creates the main-thread handler, fills the step table, then runs the handler for the current
     * step. On a fresh presenter this is BEGIN, which opens document selection. Without a view
     * attached beforehand, openNextStep returns and nothing opens.
     */
    @Override
    public void init() {
        handler = new Handler(Looper.getMainLooper());

        initNextSteps();

        openNextStep();
    }

    /**
     * Re-runs the document routing directly instead of going through openNextStep. The route is
     * therefore recomputed from the current document and order, whatever the current step is.
     */
    @Override
    public void onRestoreImageResult() {
        afterIdSelection();
    }

    /**
     * Derives the eID flags from the order. Example: for a German ID card on a device with NFC,
     * both flags become true and the cancel flag false. For a passport, isUserEidDocSelected is
     * false and the cancel flag is true. In a VIDEO workflow the flags keep their earlier values.
     * The following openNextStep, normally in ID_SELECT, runs afterIdSelection.
     */
    @Override
    public void onDocumentSelectionResult() {
        if (views == null) return;

        MainDependency.getDependency().getRepository().getOrderRepository().getOrderData(response -> {
            if (!response.workflow.equalsIgnoreCase(WorkflowType.VIDEO.toString())) {
                isUseOfEidPossible = isNfcAvailable(views.getContext());
                // RESIDENCE_PERMIT is only returned for a German residence permit, so foreign
                // permits do not count as eID documents.
                isUserEidDocSelected = checkAndGetDocumentType().equals("GERMAN_ID") || checkAndGetDocumentType().equals("RESIDENCE_PERMIT");
                // Only GERMAN_ID clears the cancel flag, so a German residence permit counts as an
                // eID document above but still sets the flag here.
                isEidCancelled = !checkAndGetDocumentType().equals("GERMAN_ID");
            }
        });
        openNextStep();
    }

    /**
     * Side 0 is the front and side 1 the back. Any other value changes no path but still saves and
     * reopens the overview. Saving runs before the view check, so the preferences are updated even
     * with no screen attached.
     */
    @Override
    public void onDocumentManualPhotoResult(String path, int side) {
        if (side == 0) {
            manualPhotos.setFrontPath(path);
        } else if (side == 1) {
            manualPhotos.setBackPath(path);
        }
        saveData();
        if (views == null) return;
        views.getNavigator().openIdOverview(manualPhotos, checkAndGetDocumentType());
    }


    /**
     * A null result means there is nothing to store: either the back gets scanned next or the flow
     * advances. A front result sets both paths, since one result may carry the back image too,
     * while a back result sets only the back path.
     */
    @Override
    public void onOcrResult(OcrResult ocrResult, boolean isScanned, boolean isFront) {

        IMainDependency mainDependency = MainDependency.getDependency();

        if (ocrResult == null) {
            // Example: for a front ID card scan with a null result, the flow requests a back scan
            // using REQUEST_BACK_DOCUMENT_SCAN. For a passport the back is not required, so the
            // flow advances instead.
            if (isScanned && isScanningOfBacksideRequired() && isFront) {
                //scan backside
                if (views != null) {
                    mainDependency.getRepository().getOrderRepository().getOrderData(response -> startOcrScan(response, isEidCancelled, IHolderActivityView.REQUEST_BACK_DOCUMENT_SCAN));
                }
            } else {
                openNextStep();
            }
            return;
        }

        if (isFront) {
            manualPhotos.setFrontPath(ocrResult.getImagePath());
            manualPhotos.setBackPath(ocrResult.getBackImagePath());
        } else {
            manualPhotos.setBackPath(ocrResult.getImagePath());
        }

        // The scanned fields are kept only if the order requires OCR under the current cancel
        // flag. Otherwise the previous scannedData stays.
        mainDependency.getRepository().getOrderRepository().getOrderData(response -> {
            if (UtilsOrderData.INSTANCE.isOcrRequired(response, isEidCancelled)) {
                scannedData = new ScannedData().from(ocrResult.getScannedData());
            }
        });

        // startOcrScan set the step to OCR_SCANNER, so this normally runs afterOcrScanner, which
        // opens the ID overview.
        openNextStep();
    }

    /**
     * Marks the flow DONE and shows the waiting screen, then asks the backend for pusher info on
     * this order. A 409 switches to status polling, a 202 subscribes for the result, and any other
     * code or a transport error opens the failure screen. Because the step is already DONE, later
     * openNextStep calls only log.
     */
    @Override
    public void onFinish() {
        if (views == null) {
            return;
        } else {
            stepRecognizing = StepRecognizing.DONE;
            views.getNavigator().openWaitId();
        }


        IMainDependency mainDependency = MainDependency.getDependency();
        mainDependency.getRepository().getOrderRepository().getOrderData(response ->
                mainDependency.getNetworkManager().getAutoApi().doGetPusher(response.orderId,
                        (resp, parsedResp) -> {
                            int code = resp.code();
                            if (code == 409) {
                                checkCurrentStatus();
                            } else if (code == 202) {
                                startPusherEventListener(parsedResp.pusher);
                            } else {
                                if (this.views == null) {
                                    return null;
                                }
                                views.getNavigator().openFailureID();
                            }
                            return null;
                        },
                        (call, t) -> {
                            if (this.views == null) {
                                return null;
                            }
                            views.getNavigator().openFailureID();
                            return null;
                        }
                )
        );
    }

    /**
     * Converts both photo paths to Base64 and sends them with the scanned data. On success the
     * upload flag is set and openNextStep runs, which from ID_OVERVIEW continues to eID or video.
     * An unsuccessful response shows the upload error and leaves the flag as it is, while a
     * transport error shows the error and also sets the flag to false.
     */
    @Override
    public void onUploadPhotos() {
        if (views == null) return;
        IMainDependency mainDependency = MainDependency.getDependency();
        // Built from the view's context before the order fetch, while views is known to be
        // non-null.
        ImageUtils imageUtils = new ImageUtils(views.getContext());

        mainDependency.getRepository().getOrderRepository().getOrderData(response -> {
            IAutoIdApi autoIdApi = mainDependency.getNetworkManager().getAutoApi();
            autoIdApi.doSendPhotos(response.orderId, imageUtils.convertImageToBase64(manualPhotos.getFrontPath(), true),
                    imageUtils.convertImageToBase64(manualPhotos.getBackPath(), true),
                    //Safe check
                    scannedData == null ? new ScannedData() : scannedData, (resp) -> {
                        if (resp.isSuccessful()) {
                            Log.d("RecognizingPresenter", "Upload was successfully");
                            arePhotoDocumentsUploaded = true;
                            openNextStep();
                        } else if (views != null) {
                            views.getNavigator().openUploadingPhotosError();
                        }
                        return null;
                    }, (e, t) -> {
                        if (views != null) {
                            views.getNavigator().openUploadingPhotosError();
                        }
                        arePhotoDocumentsUploaded = false;
                        return null;
                    }
            );
        });
    }

    /**
     * Clears the cancel flag and forces the EID_IDENTIFICATION step from any earlier step. The
     * next openNextStep then runs afterEidVerification, which marks the flow DONE and calls
     * onFinish.
     */
    @Override
    public void onEidResult() {
        isEidCancelled = false;
        if (stepRecognizing != StepRecognizing.EID_IDENTIFICATION) {
            stepRecognizing = StepRecognizing.EID_IDENTIFICATION;
        }
        openNextStep();
    }

    /**
     * Marks eID as cancelled. For OCREID or EIDONLY workflows with no photos uploaded yet, the eID
     * flags are dropped and the route is recomputed, and an OCR_SCANNER result starts a front
     * scan. In every other case, including a different workflow, photos already uploaded or a
     * recomputed step other than OCR_SCANNER, the eID fallback screen opens.
     */
    @Override
    public void onEidCancel() {
        if (views == null) return;
        isEidCancelled = true;
        MainDependency.getDependency().getRepository().getOrderRepository().getOrderData(response -> {
            if ((response.workflow.equalsIgnoreCase(WorkflowType.OCREID.toString()) || response.workflow.equalsIgnoreCase(WorkflowType.EIDONLY.toString())) && !arePhotoDocumentsUploaded) {
                // Runs before recomputing the route because EID_IDENTIFICATION needs both flags,
                // so it can no longer be chosen.
                cancelEidFlow();
                // The recomputed step is stored even when it is not OCR_SCANNER, for example
                // UNKNOWN. Choosing OCR_SCANNER also deletes the stored images inside the check.
                if ((stepRecognizing = checkAndGetStepRecognizingType(response, isEidCancelled)) == StepRecognizing.OCR_SCANNER) {
                    startOcrScan(response, isEidCancelled, IHolderActivityView.REQUEST_FRONT_DOCUMENT_SCAN);
                    return;
                }
            }
            views.getNavigator().openEidFallBack();
        });
    }

    /**
     * Shows the waiting screen and checks the order status once after 5000 ms. "success" and
     * "fail" open their screens, and any other result switches the order to video and starts the
     * video SDK. An unsuccessful response or an error opens the failure screen. It uses a local
     * handler, so it works without init, and unlike checkCurrentStatus it has no 304 retry.
     */
    @Override
    public void onWaitForVideoRetry() {

        if (views == null) return;
        views.getNavigator().openWaitVideoIdFragment();
        IMainDependency mainDependency = MainDependency.getDependency();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            mainDependency.getRepository().getOrderRepository().getOrderData(response -> {
                IAutoIdApi autoIdApi = mainDependency.getNetworkManager().getAutoApi();
                autoIdApi.doCheckStatus(response.orderId, response.token,
                        (resp, parsedResp) -> {
                            if (resp.isSuccessful()) {
                                switch (parsedResp.getResult()) {
                                    case "success":
                                        if (views == null) {
                                            return null;
                                        }
                                        views.getNavigator().openSuccess();
                                        break;
                                    case "fail":
                                        if (views == null) {
                                            return null;
                                        }
                                        views.getNavigator().openFailureID();
                                        break;
                                    default:
                                        changeProcedureAndStartVideoSdk();
                                }
                            } else {
                                if (views == null) {
                                    return null;
                                }
                                views.getNavigator().openFailureID();
                            }
                            return null;
                        }, (err, t) -> {
                            if (views == null) {
                                return null;
                            }
                            views.getNavigator().openFailureID();
                            return null;
                        }
                );
            });
        }, 5000);
    }

    /**
     * Returns true for an ID card or a residence permit, and also when no document is selected, so
     * an unknown document defaults to scanning the back. A passport returns false.
     */
    public boolean isScanningOfBacksideRequired() {
        RequiredDocumentBLModel requiredDocumentBLModel = MainDependency.getDependency().getRepository().getFlowDataRepository().getCurrentDocument();
        if (requiredDocumentBLModel == null) {
            return true;
        }
        String type = requiredDocumentBLModel.documentType.name();
        //Only idCard and residence_permit need a backside scan
        return type.equalsIgnoreCase(DocumentTypeBLModel.ID_CARD.name()) ||
                type.equalsIgnoreCase(DocumentTypeBLModel.RESIDENCE_PERMIT.name());
    }

    /**
     * Passing null detaches the view; callbacks that arrive afterwards see null and skip
     * navigation.
     */
    @Override
    public void putView(IHolderActivityView views) {
        this.views = views;
    }


    /**
     * Runs the handler for the current step, or only logs when there is none. Handlers usually
     * reassign stepRecognizing, so the second log shows the step that follows.
     */
    private void openNextStep() {
        if (views == null) return;
        Log.d(TAG, "openNextStep: current step :  " + stepRecognizing.name());

        Runnable runnable = nextSteps.get(stepRecognizing);
        if (runnable != null) runnable.run();
        else {
            Log.d(TAG, "openNextStep: step not found " + stepRecognizing.name());
        }
        Log.d(TAG, "openNextStep: after if " + stepRecognizing.name());
    }

    /**
     * ID_CAPTURE and OCR_SCANNER both lead to the ID overview. Calling this again overwrites the
     * entries with the same handlers.
     */
    private void initNextSteps() {
        nextSteps.put(StepRecognizing.BEGIN, this::firstDocument);
        nextSteps.put(StepRecognizing.ID_SELECT, this::afterIdSelection);
        nextSteps.put(StepRecognizing.ID_CAPTURE, this::afterIdCapture);
        nextSteps.put(StepRecognizing.OCR_SCANNER, this::afterOcrScanner);
        nextSteps.put(StepRecognizing.ID_OVERVIEW, this::afterIdOverview);
        nextSteps.put(StepRecognizing.EID_IDENTIFICATION, this::afterEidVerification);
        nextSteps.put(StepRecognizing.VIDEO_IDENTIFICATION, this::afterVideoIdentification);
    }

    /**
     * Reached when openNextStep runs while in VIDEO_IDENTIFICATION; it ends the flow on the
     * success screen.
     */
    private void afterVideoIdentification() {
        if (views == null) return;
        stepRecognizing = StepRecognizing.DONE;
        views.getNavigator().openSuccess();
    }

    /**
     * Starts a fresh pass by clearing the upload flag. It then moves to ID_SELECT so that the
     * selection result leads into afterIdSelection.
     */
    private void firstDocument() {
        if (views == null) return;
        arePhotoDocumentsUploaded = false;
        stepRecognizing = StepRecognizing.ID_SELECT;
        views.getNavigator().openDocumentSelection();
    }

    /**
     * Routes only ID cards, passports and residence permits; any other document, or none, does
     * nothing. The first evaluation passes cancel=false only when both eID flags are true. If no
     * branch matches, the route is recomputed as if eID were unavailable. If that also fails,
     * workflows other than EIDONLY go to video identification and EIDONLY opens the restart
     * failure.
     */
    private void afterIdSelection() {
        if (views == null) return;
        IMainDependency mainDependency = MainDependency.getDependency();
        RequiredDocumentBLModel requiredDocumentBLModel = mainDependency.getRepository().getFlowDataRepository().getCurrentDocument();

        if (requiredDocumentBLModel == null) return;

        Log.d(TAG, "openNextStep : afterIdSelection: " + requiredDocumentBLModel.documentType.name());

        //Navigation to modules (OCR or EID)
        if (requiredDocumentBLModel.documentType.equals(DocumentTypeBLModel.ID_CARD)
                || requiredDocumentBLModel.documentType.equals(DocumentTypeBLModel.PASSPORT)
                || requiredDocumentBLModel.documentType.equals(DocumentTypeBLModel.RESIDENCE_PERMIT)) {
            mainDependency.getRepository().getOrderRepository().getOrderData(response -> {
                // cancel is the inverse of "eID possible and eID document selected". Example: a
                // passport on an NFC device gives cancel=true, so OCR or video is chosen.
                boolean cancel = true;
                if (isUseOfEidPossible && isUserEidDocSelected) {
                    cancel = false;
                }
                stepRecognizing = checkAndGetStepRecognizingType(response, cancel);

                switch (stepRecognizing) {
                    case OCR_SCANNER -> {
                        // Clears any earlier front and back paths so that the overview shows only
                        // what this scan produces.
                        deletedStoredImages();
                        startOcrScan(response, cancel, IHolderActivityView.REQUEST_FRONT_DOCUMENT_SCAN);
                        return;
                    }
                    case ID_OVERVIEW -> {
                        startIdOverview();
                        return;
                    }
                    case USE_RESTORED_IMAGE -> {
                        startRestoreImage();
                        return;
                    }
                    case EID_IDENTIFICATION -> {
                        startEidIdentification(response);
                        return;
                    }
                }

                //Recheck as if eID was not available
                stepRecognizing = checkAndGetStepRecognizingType(response, true);

                //Check if we can start an OCR scan
                switch (stepRecognizing) {
                    case OCR_SCANNER -> {
                        startOcrScan(response, true, IHolderActivityView.REQUEST_FRONT_DOCUMENT_SCAN);
                        return;
                    }
                    case ID_OVERVIEW -> {
                        startIdOverview();
                        return;
                    }
                }

                //There is a different workflow active
                if (!response.workflow.equalsIgnoreCase(WorkflowType.EIDONLY.name())) {
                    startVideoIdentification(response.orderId, response.token);
                } else {
                    views.getNavigator().openFailureRestart();
                }
            });
        }
    }

    private void afterOcrScanner() {
        startIdOverview();
    }

    /**
     * Usually reached through a successful upload. With both eID flags set the flow continues to
     * eID, and otherwise the order is switched to video identification.
     */
    private void afterIdOverview() {
        if (views == null) return;
        MainDependency.getDependency().getRepository().getOrderRepository().getOrderData(response -> {
            if (isUseOfEidPossible && isUserEidDocSelected) {
                startEidIdentification(response);
            } else {
                startVideoIdentification(response.orderId, response.token);
            }
        });
    }

    /**
     * Marks the flow DONE before onFinish, which sets DONE again and starts the result request.
     */
    private void afterEidVerification() {
        stepRecognizing = StepRecognizing.DONE;
        onFinish();
    }

    private void afterIdCapture() {
        startIdOverview();
    }

    /**
     * Setting OCR_SCANNER makes the openNextStep in onOcrResult land on afterOcrScanner. The
     * request code tells the scanner whether to scan the front or the back, and the OCR
     * requirement is computed with the given cancel flag.
     */
    private void startOcrScan(GetOrderResponse response, boolean cancel, int requestCode) {
        if (views == null) return;
        if (stepRecognizing != StepRecognizing.OCR_SCANNER) {
            stepRecognizing = StepRecognizing.OCR_SCANNER;
        }

        views.getNavigator().openOcrRecognizing(checkAndGetDocumentType(), UtilsOrderData.INSTANCE.isOcrRequired(response, cancel), requestCode);
    }

    /**
     * The step is set before the backend call so that a later openNextStep runs
     * afterVideoIdentification and shows success.
     */
    private void startVideoIdentification(String orderId, String token) {
        if (views == null) return;
        if (stepRecognizing != StepRecognizing.VIDEO_IDENTIFICATION) {
            stepRecognizing = StepRecognizing.VIDEO_IDENTIFICATION;
        }
        openVideoIdentification(orderId, token);
    }

    /**
     * When the order asks for mobile verification, the eID-level mobile verification is switched
     * off on the response object passed in. The eID screen then receives that flag together with
     * the mobile number.
     */
    private void startEidIdentification(GetOrderResponse response) {
        if (views == null) return;

        if (stepRecognizing != StepRecognizing.EID_IDENTIFICATION) {
            stepRecognizing = StepRecognizing.EID_IDENTIFICATION;
        }

        if (response.verifyMobileNumber) {
            response.verifyMobileNumberEid = false;
        }

        MobileData mobileData = new MobileData(response.verifyMobileNumberEid, response.mobile == null ? null : response.mobile);
        views.getNavigator().openEidVerification(response.orderId, mobileData);
    }

    /**
     * saveData persists the order, document, country and paths before navigation, so a reopened
     * app can restore this state through USE_RESTORED_IMAGE.
     */
    private void startIdOverview() {
        if (views == null) return;

        if (stepRecognizing != StepRecognizing.ID_OVERVIEW) {
            stepRecognizing = StepRecognizing.ID_OVERVIEW;
        }

        //save every necessary information which can be used to restore the data
        saveData();

        if (views == null) return;
        if (stepRecognizing != StepRecognizing.ID_OVERVIEW) {
            stepRecognizing = StepRecognizing.ID_OVERVIEW;
        }


        views.getNavigator().openIdOverview(manualPhotos, checkAndGetDocumentType());
    }
    
    /**
     * Loads the saved paths into manualPhotos and sets ID_OVERVIEW, so a later openNextStep
     * continues with afterIdOverview. The restored-photo screen reports back through
     * onRestoreImageResult.
     */
    private void startRestoreImage() {
        if (views == null) return;
        if (stepRecognizing != StepRecognizing.ID_OVERVIEW) {
            stepRecognizing = StepRecognizing.ID_OVERVIEW;
        }
        //Load last photo paths
        String imgFrontPath = CorePreferences.getInstance().getString(CorePreferences.Key.IMG_FRONT_PATH);
        String imgBackPath = CorePreferences.getInstance().getString(CorePreferences.Key.IMG_BACK_PATH);

        //Set to manualPhotos
        manualPhotos.setFrontPath(imgFrontPath);
        manualPhotos.setBackPath(imgBackPath);
        views.getNavigator().openRestoredPhoto(manualPhotos, checkAndGetDocumentType());
    }


    /**
     * This Method is needed to change the procedure on the backend and open the Video Identification SDK
     */
    private void openVideoIdentification(String orderId, String token) {
        if (views == null) return;
        IMainDependency mainDependency = MainDependency.getDependency();
        IAutoIdApi autoIdApi = mainDependency.getNetworkManager().getAutoApi();
        //Change procedure and open video sdk
        autoIdApi.doChangeProcedure(orderId, token, "video", (resp, parsedResp) -> {
            if (resp.isSuccessful()) {
                // The longcode from the procedure-change response is the value handed to the video
                // SDK screen.
                String longCode = parsedResp.getVideo().getLongcode();
                views.getNavigator().openStartVideoSdk(longCode);
            } else {
                views.getNavigator().openFailureID();
            }
            return null;
        }, (err, t) -> {
            views.getNavigator().openTechnicalError();
            return null;
        });
    }


    /**
     * Subscribes once for the identification result. Success and failure open their screens, and a
     * video outcome switches the order to the video procedure.
     */
    private void startPusherEventListener(PusherInfo pusherInfo) {
        new PusherSubscriber().subscribeForPusherIdentResult(pusherInfo, new PusherSubscriber.PusherIdentResultCallback() {
            @Override
            public void onSuccess() {
                if (views == null) return;
                views.getNavigator().openSuccess();
            }

            @Override
            public void onFailure() {
                if (views == null) return;
                views.getNavigator().openFailureID();
            }

            @Override
            public void onVideo() {
                changeProcedureAndStartVideoSdk();
            }
        });
    }

    /**
     * Fetches the order, then sends the procedure change to "video" from a new thread. On success
     * the video SDK opens with the returned longcode, and an unsuccessful response or an error
     * opens the failure screen. Each callback checks views before navigating.
     */
    private void changeProcedureAndStartVideoSdk() {
        IMainDependency mainDependency = MainDependency.getDependency();
        mainDependency.getRepository().getOrderRepository().getOrderData(response -> startOnParallel(() -> {
                    IAutoIdApi autoIdApi = mainDependency.getNetworkManager().getAutoApi();
                    autoIdApi.doChangeProcedure(response.orderId, response.token, "video", (resp, parsedResp) -> {
                                if (resp.isSuccessful()) {
                                    if (views == null) {
                                        return null;
                                    }
                                    String longcode = parsedResp.getVideo().getLongcode();
                                    views.getNavigator().openStartVideoSdk(longcode);
                                } else {
                                    if (views == null) {
                                        return null;
                                    }
                                    views.getNavigator().openFailureID();
                                }
                                return null;
                            }, (err, t) -> {
                                if (views == null) {
                                    return null;
                                }
                                views.getNavigator().openFailureID();
                                return null;
                            }
                    );
                })
        );
    }

    /**
     * Starts a new, unpooled Thread for each call, so the runnable runs off the calling thread.
     */
    private void startOnParallel(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Polls the order status. "success" and "fail" open their screens, "continue" switches to
     * video, and any other result does nothing. A 304 schedules the same check again after 5 s and
     * repeats with no upper limit until another code arrives. Other failures open the failure
     * screen, and a transport error opens the upload error screen.
     */
    private void checkCurrentStatus() {
        IMainDependency mainDependency = MainDependency.getDependency();
        mainDependency.getRepository().getOrderRepository().getOrderData(response -> {
            IAutoIdApi autoIdApi = mainDependency.getNetworkManager().getAutoApi();
            autoIdApi.doCheckStatus(response.orderId, response.token, (resp, parsedResp) -> {
                        if (resp.isSuccessful()) {
                            switch (parsedResp.getResult()) {
                                case "success":
                                    if (views == null) {
                                        return null;
                                    }
                                    views.getNavigator().openSuccess();
                                    break;
                                case "fail":
                                    if (views == null) {
                                        return null;
                                    }
                                    views.getNavigator().openFailureID();
                                    break;
                                case "continue":
                                    changeProcedureAndStartVideoSdk();
                                    break;
                                default:
                                    break;
                            }
                        } else if (resp.code() == 304) {
                            if (handler == null) {
                                return null;
                            }
                            handler.postDelayed(
                                    () -> checkCurrentStatus(), 5000
                            );
                        } else {
                            if (views == null) {
                                return null;
                            }
                            views.getNavigator().openFailureID();
                        }
                        return null;
                    },
                    (req, err) -> {
                        if (views == null) {
                            return null;
                        }
                        views.getNavigator().openUploadingPhotosError();
                        return null;
                    }
            );
        });
    }

    /**
     * Chooses a step in fixed precedence. A restore needs a non-empty saved front path and a saved
     * order id, document type and country that match the current ones, ignoring case. Example:
     * saved "GERMAN_ID" and "de" with the same order id gives USE_RESTORED_IMAGE. If no country is
     * selected, the null comparison is false and no restore happens. Otherwise a required image
     * capture deletes stored images and gives OCR_SCANNER, an eID-allowed workflow with both flags
     * gives EID_IDENTIFICATION, and anything else gives UNKNOWN.
     */
    private StepRecognizing checkAndGetStepRecognizingType(GetOrderResponse response, Boolean cancel) {
        String imgFrontPath = CorePreferences.getInstance().getString(CorePreferences.Key.IMG_FRONT_PATH, "");
        String oldOrderId = CorePreferences.getInstance().getString(CorePreferences.Key.PREVIOUS_ORDER_ID, "");
        String oldDocumentType = CorePreferences.getInstance().getString(CorePreferences.Key.PREVIOUS_DOCUMENT_TYPE, "");
        String oldCountry = CorePreferences.getInstance().getString(CorePreferences.Key.PREVIOUS_COUNTRY, "");

        if (!imgFrontPath.equalsIgnoreCase("") && oldOrderId.equalsIgnoreCase(response.orderId) && oldDocumentType.equalsIgnoreCase(checkAndGetDocumentType()) && oldCountry.equalsIgnoreCase(getCurrentCountry())) {
            return StepRecognizing.USE_RESTORED_IMAGE;
        } else if (UtilsOrderData.INSTANCE.isImageCaptureRequired(response, cancel)) {
            deletedStoredImages();
            return StepRecognizing.OCR_SCANNER;
        } else if (UtilsOrderData.INSTANCE.isWorkflowAllowedForEid(response) && isUseOfEidPossible && isUserEidDocSelected) {
            return StepRecognizing.EID_IDENTIFICATION;
        } else {
            return StepRecognizing.UNKNOWN;
        }
    }

    /**
     * Checks only that an adapter exists, not whether NFC is switched on. Without an NfcManager,
     * for example when the lookup throws, this returns false.
     */
    private boolean isNfcAvailable(Context context) {
        NfcManager manager = null;
        try {
            //getSystemService may throw here
            manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        } catch (IllegalStateException ignore) {
        }
        if (manager == null) {
            return false;
        }
        NfcAdapter adapter = manager.getDefaultAdapter();
        return adapter != null;
    }

    /**
     * Maps the selection to a string key that the eID flags, the restore check and the navigator
     * screens use. A German residence permit gives RESIDENCE_PERMIT, while any other residence
     * permit, including one with no country, falls through to ALL_IDS. An ID card gives GERMAN_ID
     * for "de" and otherwise ALL_IDS. A passport gives GERMAN_PASSPORT or ALL_PASSPORTS. No
     * document gives ALL_IDS.
     */
    private String checkAndGetDocumentType() {
        IMainDependency mainDependency = MainDependency.getDependency();
        RequiredDocumentBLModel requiredDocumentBLModel = mainDependency.getRepository().getFlowDataRepository().getCurrentDocument();
        CountryBLModel countryBLModel = mainDependency.getRepository().getFlowDataRepository().getCurrentCountry();
        if (requiredDocumentBLModel == null) {
            return "ALL_IDS";
        }
        if (requiredDocumentBLModel.documentType == DocumentTypeBLModel.RESIDENCE_PERMIT && countryBLModel != null && countryBLModel.getIsoCod().equalsIgnoreCase(ISO_CODE_GERMANY)) {
            return "RESIDENCE_PERMIT";
        } else if (requiredDocumentBLModel.documentType == DocumentTypeBLModel.ID_CARD) {
            if (countryBLModel == null) {
                return "ALL_IDS";
            } else {
                if (countryBLModel.getIsoCod().equalsIgnoreCase(ISO_CODE_GERMANY)) {
                    return "GERMAN_ID";
                } else {
                    return "ALL_IDS";
                }
            }
        } else if (requiredDocumentBLModel.documentType.equals(DocumentTypeBLModel.PASSPORT)) {
            if (countryBLModel == null) {
                return "ALL_PASSPORTS";
            } else {
                if (countryBLModel.getIsoCod().equalsIgnoreCase(ISO_CODE_GERMANY)) {
                    return "GERMAN_PASSPORT";
                } else {
                    return "ALL_PASSPORTS";
                }
            }
        } else {
            return "ALL_IDS";
        }
    }

    /**
     * Reads the order id from the repository; saveData stores this value as the previous order id.
     */
    private String getCurrentOrderId() {
        IMainDependency mainDependency = MainDependency.getDependency();
        return mainDependency.getRepository().getOrderRepository().getOrderId();
    }

    /**
     * Returns null when no country is selected, and that null is saved as the previous country.
     */
    private String getCurrentCountry() {
        IMainDependency mainDependency = MainDependency.getDependency();
        CountryBLModel countryBLModel = mainDependency.getRepository().getFlowDataRepository().getCurrentCountry();
        return countryBLModel == null ? null : countryBLModel.getIsoCod();
    }


    /**
     * Deletes the files referenced in memory and in preferences, skipping any path that is null.
     */
    private void removeOldPhotoFromAppMemory() {
        //delete old photos from manual photos
        if (manualPhotos.getFrontPath() != null) {
            UtilsOrderData.INSTANCE.removeOldPhoto(Uri.parse(manualPhotos.getFrontPath()));
        }
        if (manualPhotos.getBackPath() != null) {
            UtilsOrderData.INSTANCE.removeOldPhoto(Uri.parse(manualPhotos.getBackPath()));
        }

        //delete old photos stored in preferences
        if (CorePreferences.getInstance().getString(CorePreferences.Key.IMG_FRONT_PATH) != null) {
            UtilsOrderData.INSTANCE.removeOldPhoto(Uri.parse(CorePreferences.getInstance().getString(CorePreferences.Key.IMG_FRONT_PATH)));
        }
        if (CorePreferences.getInstance().getString(CorePreferences.Key.IMG_BACK_PATH) != null) {
            UtilsOrderData.INSTANCE.removeOldPhoto(Uri.parse(CorePreferences.getInstance().getString(CorePreferences.Key.IMG_BACK_PATH)));
        }
    }


    /**
     * Clearing both flags makes the eID branches in afterIdSelection, afterIdOverview and
     * checkAndGetStepRecognizingType stop matching.
     */
    private void cancelEidFlow() {
        isUseOfEidPossible = false;
        isUserEidDocSelected = false;
    }

    /**
     * Writes exactly the five values that checkAndGetStepRecognizingType compares to decide on
     * USE_RESTORED_IMAGE. The document type and country are recomputed at the moment of saving.
     */
    private void saveData() {
        //save parameters, if app is closed and the user want to re-open it

        //current order id
        CorePreferences.getInstance().put(CorePreferences.Key.PREVIOUS_ORDER_ID, getCurrentOrderId());
        //which document type was recognized
        CorePreferences.getInstance().put(CorePreferences.Key.PREVIOUS_DOCUMENT_TYPE, checkAndGetDocumentType());
        //current country which was recognized
        CorePreferences.getInstance().put(CorePreferences.Key.PREVIOUS_COUNTRY, getCurrentCountry());
        //currently used photos
        CorePreferences.getInstance().put(CorePreferences.Key.IMG_FRONT_PATH, manualPhotos.getFrontPath());
        CorePreferences.getInstance().put(CorePreferences.Key.IMG_BACK_PATH, manualPhotos.getBackPath());
    }
}
