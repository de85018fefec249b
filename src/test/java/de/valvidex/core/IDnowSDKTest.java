package de.valvidex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** startIdent runs the capture session on the server to its result. */
@RunWith(RobolectricTestRunner.class)
public class IDnowSDKTest {

    private AutoIdentTestSupport support;

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void sessionRunsToFinished() throws Exception {
        support = new AutoIdentTestSupport("LOC-AB12C", null);
        support.start("LOC-AB12C");

        support.await(() -> !support.results.isEmpty());

        assertEquals(IDnowResult.ResultType.FINISHED, support.results.get(0).getResultType());
        assertNull(support.results.get(0).getStatusCode());
        assertTrue(support.server.session("LOC-AB12C").finished);
        assertTrue(support.activity.get().isFinishing());
    }

    @Test
    public void unknownTokenEndsWithErrorCode() throws Exception {
        support = new AutoIdentTestSupport("LOC-AB12C", null);
        support.start("LOC-ZZ99Z");

        support.await(() -> !support.results.isEmpty());

        assertEquals(IDnowResult.ResultType.ERROR, support.results.get(0).getResultType());
        assertEquals("404", support.results.get(0).getStatusCode());
    }
}
