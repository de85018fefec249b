package de.dallavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.VideoBackend;

/**
 * The host's part for the video identification, as an app would do it, run under Robolectric (the
 * stand-in for the device): `mvn -B -q -Pexample test -Dexample=VideoExample`. It starts the
 * stand-in backend with one order, points the SDK's base URLs at it, initialises the SDK, sets its
 * params and starts the identification for the order's long code, printing each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoExample {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        VideoBackend video = server.video();
        video.addOrder(new VideoBackend.Order("4711", "Mustermann", "DHITE", "longcode-4711", "VIDEO", "ident"));
        UrlConfig.Mobile.endpointUrl = video.mobileUrl();
        UrlConfig.Vos.videoApiBase = video.vosUrl();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVideoSDK.initialize(host);
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().chatEnabled(true).build());
        IdentityVideoSDK.getInstance().startIdentification(host, 7654, "longcode-4711");

        // Robolectric, as the device, runs each screen that was started and waits for the next one
        Intent next = shadowOf(host).getNextStartedActivity();
        while (next != null) {
            System.out.println("Video identification screen: " + next.getComponent().getShortClassName());
            // the network test publishes through OpenTok's media engine, which does not run here
            if (next.getComponent().getClassName().endsWith("NetworkTestActivity")) {
                break;
            }
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            } while (next == null && System.currentTimeMillis() < end);
        }
        server.stop();
    }
}
