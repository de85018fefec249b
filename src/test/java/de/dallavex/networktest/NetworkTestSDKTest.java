package de.dallavex.networktest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.opentok.android.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** NetworkTestSDK as the all-in-one flow calls it, on the stand-in OpenTok session. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTestSDKTest {

    private static List<Integer> run(long bitsPerSecond, double loss) throws InterruptedException {
        Session.setNetwork(bitsPerSecond, loss);
        List<Integer> buttons = new ArrayList<>();
        new NetworkTestSDK(RuntimeEnvironment.getApplication()).startNetworkTest("key", "session", "token", buttons::add);
        long end = System.currentTimeMillis() + 30000;
        while (buttons.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // the stats go on until the session is gone: later ones give no second result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return buttons;
    }

    @Test
    public void aPoorNetworkReportsTheNegativeButtonOnce() throws Exception {
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), run(1_000_000, 0.05));
    }

    @Test
    public void aNetworkGoodEnoughForACallReportsThePositiveButton() throws Exception {
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), run(100_000, 0));
    }
}
