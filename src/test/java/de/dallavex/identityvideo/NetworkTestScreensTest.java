package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;
import static de.dallavex.identityvideo.VideoTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.opentok.android.Session;

import de.dallavex.identityvideo.activity.IdentificationActivity;
import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
import de.dallavex.identityvideo.activity.networktest.TestResultActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import stubserver.VideoBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The network test screen on the stand-in OpenTok session, over a network the test sets. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTestScreensTest {

    @Before
    public void setUp() throws Exception {
        VideoBackend server = VideoTestSupport.server();
        server.addOrder(new VideoBackend.Order("order-nt", "Muster", "NT123", "hash-nt", "VIDEO", "ident"));
        IdentityVideoSDK.initialize(RuntimeEnvironment.getApplication());
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().build());
        SharedPreferencesDataStore.getInstance(RuntimeEnvironment.getApplication()).saveIdentificationHash("hash-nt");
    }

    /** Runs the test screen over the network and returns the screen it leads to. */
    private static Intent runTest(long bitsPerSecond, double loss) throws InterruptedException {
        Session.setNetwork(bitsPerSecond, loss);
        NetworkTestActivity test = Robolectric.buildActivity(NetworkTestActivity.class,
                NetworkTestActivity.getIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        click(test.findViewById(R.id.main_button));
        // the stats come every half second of the device's clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(test).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(test).getNextStartedActivity();
        assertTrue(test.isFinishing());
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        assertEquals(null, shadowOf(test).peekNextStartedActivity());
        return next;
    }

    @Test
    public void aMediumNetworkShowsTheResultScreenAndContinueStartsTheCall() throws Exception {
        Intent next = runTest(200_000, 0);
        assertEquals(TestResultActivity.class.getName(), next.getComponent().getClassName());

        TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class, next).setup().get();
        click(result.findViewById(R.id.continue_button));

        Intent call = shadowOf(result).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("hash-nt", call.getStringExtra("identification_hash"));
        assertNotEquals(0, call.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }

    @Test
    public void aLossyNetworkOffersOnlyTheRetryWhichRunsTheTestAgain() throws Exception {
        Intent next = runTest(2_000_000, 0.1);
        TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class, next).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.continue_button).getVisibility());

        click(result.findViewById(R.id.retry_button));

        Intent retry = shadowOf(result).getNextStartedActivity();
        assertEquals(NetworkTestActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(1, retry.getIntExtra("initial state", 0));
    }

    @Test
    public void cancelBeforeTheSessionDataArrivesClosesTheScreen() {
        NetworkTestActivity test = Robolectric.buildActivity(NetworkTestActivity.class,
                NetworkTestActivity.getIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        View button = test.findViewById(R.id.main_button);
        button.performClick();
        // only the click's own re-enable runs, so the session data is still on its way
        shadowOf(Looper.getMainLooper()).runOneTask();
        click(button);

        assertTrue(test.isFinishing());
        assertEquals(null, shadowOf(test).peekNextStartedActivity());
    }

    @Test
    public void aGoodNetworkGoesStraightToTheCall() throws Exception {
        Intent next = runTest(1_000_000, 0);
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
