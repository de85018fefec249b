package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import de.dallavex.identityvideo.activity.PhotosRestoredActivity;
import de.dallavex.identityvideo.activity.ScanQrCodeActivity;
import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private VideoBackend server;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.server();
        server.addOrder(new VideoBackend.Order("order-video", "Muster", "AB12C", "hash-video", "VIDEO", "ident"));
        server.addOrder(new VideoBackend.Order("order-ocr", "Beispiel", "XY34Z", "hash-ocr", "OCREID", "ident"));
        Application app = RuntimeEnvironment.getApplication();
        IdentityVideoSDK.initialize(app);
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().build());
    }

    /** The host starts the identification; the start screen comes up for its request code. */
    private StartActivity startFromHost(String longCode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityVideoSDK.getInstance().startIdentification(host, 7654, longCode);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7654, started.requestCode);
        assertEquals(started.intent, shadowOf(host).getNextStartedActivity());
        return Robolectric.buildActivity(StartActivity.class, started.intent).setup().get();
    }

    private static Intent login(StartActivity start, String surname, String code) throws InterruptedException {
        ((TextView) start.findViewById(R.id.edit_lastname)).setText(surname);
        ((TextView) start.findViewById(R.id.edit_code)).setText(code);
        start.findViewById(R.id.terms_checkbox).performClick();
        start.findViewById(R.id.btn_start).performClick();
        await(() -> shadowOf(start).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void loginWithSurnameAndShortCodeGoesToTheVideoCallByTheOrdersWorkflow() throws Exception {
        StartActivity start = startFromHost(null);

        Intent next = login(start, "Muster", "AB12C");

        assertEquals(NetworkTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hash-video", SharedPreferencesDataStore.getInstance(start).getIdentificationHash());
    }

    @Test
    public void anOcrOrderTakesTheDocumentPhotosFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = startFromHost(null);

        Intent next = login(start, "beispiel", "xy34z");

        assertEquals(PhotosRestoredActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hash-ocr", next.getStringExtra(PhotosRestoredActivity.ARG_IDENTIFICATION_HASH));
    }

    /**
     * Play services' barcode detection, which runs on a device only: the detector's processor gets
     * the code the camera reads, decoded, as Play services hands it over.
     */
    @Implements(Detector.class)
    public static class QrDetector {
        static Detector.Processor<Barcode> processor;

        @Implementation
        protected void setProcessor(Detector.Processor<Barcode> processor) {
            QrDetector.processor = processor;
        }

        static void read(String rawValue) {
            Barcode code = new Barcode();
            code.format = Barcode.QR_CODE;
            code.rawValue = rawValue;
            SparseArray<Barcode> codes = new SparseArray<>();
            codes.put(0, code);
            processor.receiveDetections(new Detector.Detections<>(codes, new Frame.Metadata(), true));
        }
    }

    @Test
    @Config(shadows = QrDetector.class)
    public void aScannedQrCodeLogsIn() throws Exception {
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().qrScanEnable(true).build());
        StartActivity start = startFromHost(null);
        start.findViewById(R.id.terms_checkbox).performClick();

        start.findViewById(R.id.btQrScan).performClick();
        Intent scanIntent = shadowOf(start).getNextStartedActivity();
        ScanQrCodeActivity scan = Robolectric.buildActivity(ScanQrCodeActivity.class, scanIntent).setup().get();
        QrDetector.read("https://videoident.example/ident/order-video");
        await(scan::isFinishing);
        shadowOf(start).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        await(() -> shadowOf(start).peekNextStartedActivity() != null);

        assertEquals(NetworkTestActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHostsLongCodeLogsInWithoutTyping() throws Exception {
        StartActivity start = startFromHost("hash-video");

        await(() -> shadowOf(start).peekNextStartedActivity() != null);

        assertEquals(NetworkTestActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserAgentNamesThePackageOnceHoweverOftenTheScreenStarts() throws Exception {
        startFromHost(null);
        String userAgent = StartActivity.headerValue;
        startFromHost(null);

        assertEquals(userAgent, StartActivity.headerValue);
    }

    @Test
    public void aWrongCodeShowsTheCredentialsError() throws Exception {
        StartActivity start = startFromHost(null);

        Intent next = login(start, "Muster", "WRONG");

        assertEquals(null, next);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_info);
        assertNotNull(message);
        assertEquals(start.getString(R.string.itm_vsdk_welcome_credentials_error), message.getText().toString());
    }
}
