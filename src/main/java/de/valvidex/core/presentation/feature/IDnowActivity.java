package de.valvidex.core.presentation.feature;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.dto.socket.IDnowStartStateData;
import de.valvidex.core.domain.IDnowServiceController;
import de.valvidex.core.domain.network.OnNetworkChanged;
import de.valvidex.core.domain.storage.IDnowDataCenter;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.domain.storage.IDnowTextData;
import de.valvidex.core.facetec.FaceTecScanProcessor;
import de.valvidex.core.presentation.base.IDnowBaseActivity;
import de.valvidex.core.presentation.capture.IDnowCapture;
import de.valvidex.core.presentation.capture.video.RecorderService;
import de.valvidex.core.presentation.feature.bellera.IDnowBelleraFragment;
import de.valvidex.core.presentation.feature.manual_capture.IDnowManualCaptureDocumentFragment;
import de.valvidex.core.ui.main.facetec.IDnowFaceTecFragment;
import de.valvidex.core.util.EventTracker;
import de.valvidex.render.LayoutIds;
import de.valvidex.render.ViewIds;

/**
 * Hosts the screens of an identification over the camera preview. The service controller tells
 * it which step to show; the screens' input goes back to the controller.
 */
public class IDnowActivity extends IDnowBaseActivity implements IDnowActivityCallback, IDnowCapture.CaptureFinished {

    private static final int SCREEN_CAPTURE_REQUEST = 4301;

    private IDnowServiceController controller;
    private IDnowCapture capture;
    /** The liveness session of the FaceTec step; FaceTec hands its result to it. */
    private FaceTecScanProcessor faceTecScanProcessor;
    /** A screen recording of the liveness step was asked for and is not stopped yet. */
    private boolean recordingLiveness;
    private OnNetworkChanged onNetworkChanged;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            runOnUiThread(() -> {
                if (onNetworkChanged != null) {
                    onNetworkChanged.onNetworkAvailable();
                }
            });
        }

        @Override
        public void onLost(Network network) {
            runOnUiThread(() -> {
                if (onNetworkChanged != null) {
                    onNetworkChanged.onNetworkLost();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.idnow_activity);
        PreviewView preview = findViewById(ViewIds.camera_preview);
        capture = new IDnowCapture(this, this, preview, new IDnowDataCenter(), true);
        capture.setCaptureFinished(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showAbortConfirmation();
            }
        });

        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);

        IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
        orchestrator.currentActivity = this;
        controller = new IDnowServiceController(this);
        orchestrator.serviceController = controller;
        controller.start();
    }

    @Override
    public int getFragmentContainerId() {
        return ViewIds.fragment_container;
    }

    public IDnowCapture getCapture() {
        return capture;
    }

    /** Shows the screen of the step the server named. */
    public void showStep(SessionState state, String documentType) {
        switch (state) {
            case FRONT_SEGMENTATION:
            case BACK_SEGMENTATION:
                IDnowManualCaptureDocumentFragment.showMe(this, 0, state, "", null);
                break;
            case ADDITIONAL_DOCUMENT_IMAGE_CAPTURE:
                IDnowManualCaptureDocumentFragment.showMe(this, 2, state, documentType, null);
                break;
            case BELLERA_LIVENESS:
                IDnowBelleraFragment.Companion.showMe(this);
                break;
            case SHOW_FACETEC_INSTRUCTION:
            case FACETEC_LIVENESS:
                IDnowFaceTecFragment.showMe(this, 0, state);
                break;
            default:
                break;
        }
    }

    public void showCapture(SessionState state) {
        IDnowManualCaptureDocumentFragment current = IDnowManualCaptureDocumentFragment.findMe(this);
        String documentType = current == null || current.getArguments() == null ? "" : current.getArguments().getString("document_type");
        IDnowManualCaptureDocumentFragment.showMe(this, 0, state, documentType, null);
    }

    @Override
    public void onCaptureFinished() {
        IDnowManualCaptureDocumentFragment current = IDnowManualCaptureDocumentFragment.findMe(this);
        if (current != null) {
            IDnowManualCaptureDocumentFragment.showMe(this, 1, controller.getCurrentState(),
                    current.getArguments().getString("document_type"), null);
        }
    }

    @Override
    public void onCaptureError() {
        IDnowManualCaptureDocumentFragment current = IDnowManualCaptureDocumentFragment.findMe(this);
        if (current != null) {
            current.onCaptureFailed();
        }
    }

    @Override
    public void sendCommandFromUiToController(IDnowStartStateData<?> data) {
        controller.sendCapturedSide(data);
    }

    @Override
    public void confirmAdditionDocument(boolean confirmed) {
        controller.confirmAdditionDocument(confirmed);
    }

    @Override
    public void continueInstructionScreenButton(SessionState state) {
        if (state == SessionState.FACETEC_LIVENESS || state == SessionState.SHOW_FACETEC_INSTRUCTION) {
            // The face scan runs in FaceTec's own session, which needs an accepted licence.
            faceTecScanProcessor = new FaceTecScanProcessor(this);
            faceTecScanProcessor.listener = controller;
        } else {
            controller.continueInstructionScreen(state);
        }
    }

    /** The server answered the face scan of the FaceTec step. */
    public void endFaceTecSession(boolean passed) {
        if (faceTecScanProcessor != null) {
            faceTecScanProcessor.endSession(passed);
        }
    }

    @Override
    public void captureImage() {
        capture.captureImage(controller.getCurrentState());
    }

    @Override
    public void showAbortConfirmation() {
        new AlertDialog.Builder(this)
                .setMessage(IDnowTextData.getTextFromKey("idnow.platform.abort.message", "Do you want to cancel the identification?"))
                .setPositiveButton(IDnowTextData.getTextFromKey("idnow.platform.abort.confirm", "Cancel identification"), (dialog, which) -> controller.abort())
                .setNegativeButton(IDnowTextData.getTextFromKey("idnow.platform.abort.continue", "Continue"), null)
                .show();
    }

    @Override
    public void setOnNetworkChangedCallback(OnNetworkChanged callback) {
        onNetworkChanged = callback;
    }

    @Override
    public void showAlertMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The activity shows the camera preview under its screens and no loading screen of its own. */
    @Override
    public void hideLoadingScreen() {
    }

    /**
     * Where the identification asks for it, the screen is recorded while a liveness step runs
     * (once the user allows the screen capture) and the recording is uploaded when the step ends.
     * Returns true when a recording was stopped now, so its upload follows.
     */
    public boolean recordLiveness(boolean livenessStep) {
        if (livenessStep && !recordingLiveness && IDnowDataStorageManager.getInstance().isLivenessRecordingEnabled()) {
            recordingLiveness = true;
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), SCREEN_CAPTURE_REQUEST);
        } else if (!livenessStep && recordingLiveness) {
            recordingLiveness = false;
            stopService(new Intent(this, RecorderService.class));
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_CAPTURE_REQUEST) {
            if (resultCode == RESULT_OK) {
                ContextCompat.startForegroundService(this, new Intent(this, RecorderService.class)
                        .putExtra("resultCode", resultCode).putExtra("resultIntent", data));
            } else {
                recordingLiveness = false;
                showVideoRecordingError();
            }
        }
    }

    /** The recording could not be made or uploaded. */
    public void showVideoRecordingError() {
        EventTracker.log("Video recording failed");
        runOnUiThread(() -> {
            showAlertMessage(IDnowTextData.getTextFromKey("idnow.platform.recording.error", "The screen recording failed."));
            controller.onRecordingDone();
        });
    }

    /** The recording was uploaded. */
    public void finalizeVideoRecording() {
        EventTracker.log("Video recording uploaded");
        runOnUiThread(() -> controller.onRecordingDone());
    }

    public void forceCloseActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordingLiveness) {
            // The identification ended during the step: the service discards the recording.
            stopService(new Intent(this, RecorderService.class));
        }
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        capture.onActivityDestroyed();
    }
}
