package de.valvidex.core.presentation.feature.bellera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bellera.sdk.model.SessionResponse;
import com.bellera.sdk.model.SessionResult;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.AutoIdentTestSupport;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.presentation.base.IDnowFragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The selfie-video step: IAD from the server, the Bellera screen, the recorded video uploaded. */
@RunWith(RobolectricTestRunner.class)
public class BelleraStepTest {

    private AutoIdentTestSupport support;

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void recordedVideoReachesTheServer() throws Exception {
        support = new AutoIdentTestSupport("LOC-VID01", null, SessionState.BELLERA_LIVENESS);
        support.start("LOC-VID01");
        support.await(() -> IDnowFragmentManager.findFragment(support.activity.get(), IDnowBelleraFragment.class) != null);
        assertNotNull(IDnowDataStorageManager.getInstance().getBelleraIAD());

        File video = File.createTempFile("selfie", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        IDnowBelleraFragment.Companion.findMe(support.activity.get())
                .onRecordEnded(new SessionResult.Success(new SessionResponse(video.getAbsolutePath(), "{}")));

        support.await(() -> !support.results.isEmpty());
        assertEquals(IDnowResult.ResultType.FINISHED, support.results.get(0).getResultType());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, support.server.session("LOC-VID01").images.get(SessionState.BELLERA_LIVENESS));
    }
}
