package de.valvidex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.domain.network.IDnowWebSocketClient;
import de.valvidex.core.presentation.feature.manual_capture.IDnowManualCaptureDocumentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The session's end by the user, by the server and by a lost connection. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    private static final String TOKEN = "LOC-RUL01";

    private AutoIdentTestSupport support;

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    private void startAtFrontCapture() throws Exception {
        support = new AutoIdentTestSupport(TOKEN, null, SessionState.FRONT_SEGMENTATION);
        support.start(TOKEN);
        support.await(() -> IDnowManualCaptureDocumentFragment.findMe(support.activity.get()) != null);
    }

    @Test
    public void cancelEndsWithCancelledAndTellsTheServer() throws Exception {
        startAtFrontCapture();

        support.activity.get().showAbortConfirmation();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        support.await(() -> !support.results.isEmpty() && support.server.session(TOKEN).cancelled);
        assertEquals(IDnowResult.ResultType.CANCELLED, support.results.get(0).getResultType());
        support.await(() -> support.server.session(TOKEN).aborted);
    }

    @Test
    public void nothingIsSentAfterAbort() throws Exception {
        startAtFrontCapture();
        IDnowWebSocketClient client = IDnowWebSocketClient.getInstance(support.server.session(TOKEN).sessionKey);

        assertTrue(client.sendAbortRequest(null));
        assertFalse(client.sendReconnectRequest());

        support.await(() -> support.server.session(TOKEN).aborted);
        assertEquals(Arrays.asList("START", "ABORT"), support.server.session(TOKEN).commands);
    }

    @Test
    public void lostConnectionReconnectsAndResumes() throws Exception {
        startAtFrontCapture();

        support.server.dropConnections();

        support.await(() -> support.server.session(TOKEN).commands.size() == 3);
        assertEquals(Arrays.asList("START", "RECONNECT", "START"), support.server.session(TOKEN).commands);
        assertTrue(support.results.isEmpty());
    }

    @Test
    public void deviceFeaturesGoOnlyToServersFrom2_12_0() throws Exception {
        support = new AutoIdentTestSupport(TOKEN, null);
        support.server.websocketVersion = "2.11.9";
        support.start(TOKEN);
        support.await(() -> !support.results.isEmpty());
        assertEquals(null, support.server.session(TOKEN).startData.get("features"));
        support.stop();

        support = new AutoIdentTestSupport(TOKEN, null);
        support.start(TOKEN);
        support.await(() -> !support.results.isEmpty());
        assertEquals(Arrays.asList("SECURITY_FEATURE_RECORDING", "LIVENESS_RECORDING", "BELLERA_LIVENESS"),
                support.server.session(TOKEN).startData.get("features"));
        assertEquals("ANDROID_SDK", support.server.session(TOKEN).startData.get("platform"));
    }

    @Test
    public void serverCloseEndsTheSessionWithError() throws Exception {
        startAtFrontCapture();

        support.server.closeConnections();

        support.await(() -> !support.results.isEmpty());
        assertEquals(IDnowResult.ResultType.ERROR, support.results.get(0).getResultType());
        assertEquals("CONNECTION_CLOSED", support.results.get(0).getStatusCode());
    }
}
