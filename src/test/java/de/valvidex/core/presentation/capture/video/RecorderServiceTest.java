package de.valvidex.core.presentation.capture.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSessions;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.AutoIdentTestSupport;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.facetec.FaceTecScanProcessor;
import de.valvidex.core.presentation.feature.IDnowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * An identification that asks for a liveness recording records the screen during its
 * liveness step (after the user allows the capture) and uploads the recording when the step ends;
 * the session finishes once it is uploaded. A recording below the minimum frame rate is refused;
 * without the user's consent nothing is recorded and the user is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreenRecorderDevice.Projections.class, ScreenRecorderDevice.Projection.class, ScreenRecorderDevice.Recorder.class})
public class RecorderServiceTest {

    private AutoIdentTestSupport support;

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void livenessRecordingIsUploaded() throws Exception {
        ScreenRecorderDevice.records(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 30);
        runLivenessStep("LOC-REC01");

        assertEquals(IDnowResult.ResultType.FINISHED, support.results.get(0).getResultType());
        assertArrayEquals(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, support.server.session("LOC-REC01").recording);
        assertEquals("LIVENESS", support.server.session("LOC-REC01").recordingComponent);
    }

    @Test
    public void recordingBelowTheMinimumFrameRateIsNotUploaded() throws Exception {
        ScreenRecorderDevice.records(new byte[]{1, 2, 3}, 10);
        runLivenessStep("LOC-REC02");

        assertNull(support.server.session("LOC-REC02").recording);
        assertEquals(IDnowResult.ResultType.ERROR, support.results.get(0).getResultType());
        assertEquals("RECORDING_MISSING", support.results.get(0).getStatusCode());
    }

    @Test
    public void refusedScreenCaptureStartsNoRecording() throws Exception {
        support = new AutoIdentTestSupport("LOC-REC03", null, SessionState.FACETEC_LIVENESS);
        support.server.session("LOC-REC03").recordLiveness = true;
        support.start("LOC-REC03");
        ShadowActivity shadow = shadowOf(support.activity.get());
        shadow.getNextStartedActivityForResult(); // the host's start of the activity
        support.await(() -> shadow.peekNextStartedActivityForResult() != null);

        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        support.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(support.app).peekNextStartedService());
    }

    /** Runs the FaceTec step with the user's consent to the capture; the system runs the service. */
    private void runLivenessStep(String token) throws Exception {
        support = new AutoIdentTestSupport(token, null, SessionState.FACETEC_LIVENESS);
        support.server.session(token).recordLiveness = true;
        support.start(token);
        IDnowActivity activity = support.activity.get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.getNextStartedActivityForResult(); // the host's start of the activity
        support.await(() -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Intent started = shadowOf(support.app).peekNextStartedService();
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class, started).create().startCommand(0, 1);

        activity.continueInstructionScreenButton(SessionState.FACETEC_LIVENESS);
        FaceTecScanProcessor processor = ReflectionHelpers.getField(activity, "faceTecScanProcessor");
        processor.processSessionWhileFaceTecSDKWaits(FaceTecSessions.completed("c2Nhbg=="), new FaceTecFaceScanResultCallback());
        support.await(() -> shadowOf(support.app).getNextStoppedService() != null);
        service.destroy();

        support.await(() -> !support.results.isEmpty());
    }
}
