package de.valvidex.core.facetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSessions;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.AutoIdentTestSupport;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.ui.main.facetec.IDnowFaceTecFragment;
import de.valvidex.render.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The session's FaceTec step shows the liveness screen; FaceTec refuses the licence, so
 * the start tap ends in an unlicensed session and nothing is sent. Behind the check, a completed
 * session handed to the step's processor reaches the server, and the server's answer ends FaceTec's
 * session (its screen waits on the callback until then).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTecStepTest {

    private AutoIdentTestSupport support;

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void refusedLicenceSendsNothingAndACompletedScanReachesTheServer() throws Exception {
        support = new AutoIdentTestSupport("LOC-FTC01", null, SessionState.FACETEC_LIVENESS);
        support.start("LOC-FTC01");
        support.await(() -> screen() != null && screen().getView() != null);
        assertEquals(36, IDnowDataStorageManager.getInstance().getFaceTecSessionToken().length());

        screen().getView().findViewById(ViewIds.idnow_c_button).performClick();
        support.await(() -> true);
        assertEquals(Arrays.asList("START"), support.server.session("LOC-FTC01").commands);

        List<String> ended = new ArrayList<>();
        processor().processSessionWhileFaceTecSDKWaits(FaceTecSessions.completed("c2Nhbg==", "YXVkaXQ="), ending(ended));
        assertTrue(ended.isEmpty());

        support.await(() -> !support.results.isEmpty());
        assertEquals(Arrays.asList("succeed"), ended);
        assertEquals(IDnowResult.ResultType.FINISHED, support.results.get(0).getResultType());
        assertArrayEquals("c2Nhbg==".getBytes(StandardCharsets.UTF_8),
                support.server.session("LOC-FTC01").images.get(SessionState.FACETEC_LIVENESS));
        assertTrue(support.server.session("LOC-FTC01").finished);
    }

    @Test
    public void aFaceScanTheServerRefusesCancelsTheSession() throws Exception {
        support = new AutoIdentTestSupport("LOC-FTC02", null, SessionState.FACETEC_LIVENESS);
        support.start("LOC-FTC02");
        support.await(() -> screen() != null && screen().getView() != null);
        screen().getView().findViewById(ViewIds.idnow_c_button).performClick();

        List<String> ended = new ArrayList<>();
        processor().processSessionWhileFaceTecSDKWaits(FaceTecSessions.completed(null), ending(ended));

        support.await(() -> !support.results.isEmpty());
        assertEquals(Arrays.asList("cancel"), ended);
        assertEquals("FACESCAN_MISSING", support.results.get(0).getStatusCode());
    }

    /** FaceTec's callback, on which its screen waits: notes how the session was ended. */
    private static FaceTecFaceScanResultCallback ending(List<String> ended) {
        return new FaceTecFaceScanResultCallback() {
            @Override
            public void succeed() {
                ended.add("succeed");
            }

            @Override
            public void cancel() {
                ended.add("cancel");
            }
        };
    }

    private FaceTecScanProcessor processor() {
        return ReflectionHelpers.getField(support.activity.get(), "faceTecScanProcessor");
    }

    private IDnowFaceTecFragment screen() {
        return IDnowFaceTecFragment.findMe(support.activity.get());
    }
}
