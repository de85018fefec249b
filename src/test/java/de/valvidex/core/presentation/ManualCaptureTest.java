package de.valvidex.core.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.AutoIdentTestSupport;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.data.model.IDnowImageBuffer;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.core.presentation.feature.manual_capture.IDnowManualCaptureDocumentFragment;
import de.valvidex.render.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * The manual capture screen captures the front side, previews and confirms it; the
 * chooser's picker path sends a picked image; both images reach the server. The screen shows the
 * server's texts for its keys.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualCaptureTest {

    private AutoIdentTestSupport support;

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void captureConfirmAndPick() throws Exception {
        support = new AutoIdentTestSupport("LOC-CAP01", "proofOfAddress",
                SessionState.FRONT_SEGMENTATION, SessionState.ADDITIONAL_DOCUMENT_IMAGE_CAPTURE);
        support.start("LOC-CAP01");
        IDnowActivity activity = support.activity.get();

        support.await(() -> screen(activity) != null && screen(activity).getView() != null);
        assertEquals("Front side", ((TextView) screen(activity).getView().findViewById(ViewIds.title)).getText().toString());
        screen(activity).getView().findViewById(ViewIds.capture_button).performClick();
        // The device's camera delivers the picture.
        byte[] picture = jpeg(Color.BLUE);
        activity.getCapture().onImageCaptured(
                new IDnowImageBuffer(picture, 64, 40, IDnowImageBuffer.Type.JPEG, 0), null);
        support.await(() -> screen(activity).getView() != null
                && screen(activity).getView().findViewById(ViewIds.continue_button).getVisibility() == View.VISIBLE);
        screen(activity).getView().findViewById(ViewIds.continue_button).performClick();

        support.await(() -> screen(activity) != null && screen(activity).getView() != null
                && screen(activity).getView().findViewById(ViewIds.chooser_root).getVisibility() == View.VISIBLE);
        screen(activity).getView().findViewById(ViewIds.chooser_upload_picture).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg(Color.RED));
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        support.await(() -> !support.results.isEmpty());
        assertEquals(IDnowResult.ResultType.FINISHED, support.results.get(0).getResultType());
        assertNotNull(support.server.session("LOC-CAP01").images.get(SessionState.FRONT_SEGMENTATION));
        assertNotNull(support.server.session("LOC-CAP01").images.get(SessionState.ADDITIONAL_DOCUMENT_IMAGE_CAPTURE));
        assertTrue(support.server.session("LOC-CAP01").finished);
    }

    private static IDnowManualCaptureDocumentFragment screen(IDnowActivity activity) {
        return IDnowManualCaptureDocumentFragment.findMe(activity);
    }

    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
