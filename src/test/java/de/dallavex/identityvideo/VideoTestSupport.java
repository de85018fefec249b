package de.dallavex.identityvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import de.dallavex.identityvideo.network.UrlConfig;
import stubserver.StubServer;
import stubserver.VideoBackend;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** One stand-in server for all tests (the mobile API client keeps its first base URL). */
final class VideoTestSupport {

    private static VideoBackend server;

    static synchronized VideoBackend server() throws IOException {
        if (server == null) {
            server = StubServer.start().video();
        }
        UrlConfig.Mobile.endpointUrl = server.mobileUrl();
        UrlConfig.Vos.videoApiBase = server.vosUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        testsupport.MainLooper.await(condition);
    }

    /** Runs what the main looper holds. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and runs what the click posted (ButterKnife takes no click until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog shown last. */
    static void clickOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private VideoTestSupport() {
    }
}
