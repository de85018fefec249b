package de.dallavex.identityvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.stubserver.IdentServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** One stand-in server for all tests (the mobile API client keeps its first base URL). */
final class VideoTestSupport {

    private static IdentServer server;

    static synchronized IdentServer server() throws IOException {
        if (server == null) {
            server = new IdentServer();
        }
        UrlConfig.Mobile.endpointUrl = server.mobileUrl();
        UrlConfig.Vos.videoApiBase = server.vosUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private VideoTestSupport() {
    }
}
