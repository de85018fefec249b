package de.dallavex.ocr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;
import com.microblink.blinkid.recognition.RecognitionSuccessType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import de.dallavex.ocr.R;
import de.dallavex.ocr.SoftwareAndroidKeyStore;
import de.dallavex.ocr.sdk.OcrResult;
import de.dallavex.ocr.sdk.OcrSDK;
import de.dallavex.ocr.sdk.OcrSettings;
import de.dallavex.ocr.utils.ImageUtils;
import de.dallavex.ocr.utils.ScannedData;

/**
 * The scan screen as OcrSDK.startOcr opens it. The scanning SDK refuses every licence key, so each
 * scan ends in the licence error first; the scanning behind the check is driven from there.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrScanTest {

    private static final int REQUEST_CODE = 4711;

    @Before
    public void setUp() {
        SoftwareAndroidKeyStore.install();
    }

    /** Starts the scan from a host activity as an integrating app does. */
    private DefaultOcrScanActivity startOcr(OcrSettings settings) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OcrSDK.startOcr(host, REQUEST_CODE, settings);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DefaultOcrScanActivity.class, started).setup().get();
    }

    private static OcrSettings settings(String documentType) {
        return new OcrSettings("some-key", "Some Licensee", documentType, true, 3, 0);
    }

    private static Map<String, String> named() {
        Map<String, String> fields = new HashMap<>();
        fields.put("fullName", "MUSTERMANN\nERIKA");
        return fields;
    }

    private static Bitmap side(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 126, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Hands a recognizer that has read the given document to the scan-done callback. */
    private static void scanDone(OcrScanActivity activity, Bitmap front, Bitmap back, Map<String, String> fields) {
        BlinkIdMultiSideRecognizer recognizer = new BlinkIdMultiSideRecognizer();
        recognizer.setReturnFullDocumentImage(true);
        recognizer.present(front, back, fields);
        ReflectionHelpers.setField(activity, "recognizer", recognizer);
        activity.onScanningDone(RecognitionSuccessType.SUCCESSFUL);
    }

    /** The result as the host receives it: carried across to the host's process in a Parcel. */
    private static OcrResult ocrResult(Activity activity) {
        Intent data = shadowOf(activity).getResultIntent();
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        received.setExtrasClassLoader(OcrResult.class.getClassLoader());
        return received.getParcelableExtra(OcrResult.OCR_RESULT);
    }

    private static Bitmap readEncrypted(String path) throws Exception {
        byte[] stored = Files.readAllBytes(new File(Uri.parse(path).getPath()).toPath());
        // no JPEG in the clear on disk
        assertNotEquals((byte) 0xFF, stored[0]);
        return new ImageUtils(RuntimeEnvironment.getApplication()).convertImage(path);
    }

    /** A saved side: kept at its size (under 1080), of the presented colour (JPEG is lossy). */
    private static void assertSide(int color, Bitmap saved) {
        assertEquals(200, saved.getWidth());
        int pixel = saved.getPixel(10, 10);
        assertEquals(Color.red(color), Color.red(pixel), 4);
        assertEquals(Color.green(color), Color.green(pixel), 4);
        assertEquals(Color.blue(color), Color.blue(pixel), 4);
    }

    @Test
    public void startOcrEndsInTheLicenceErrorAndReturnsTheScannedDocumentBehindIt() throws Exception {
        DefaultOcrScanActivity activity = startOcr(settings("ID_CARD"));
        assertEquals(OcrScanActivity.MICROBLINK_LICENSE_ERROR, shadowOf(activity).getResultCode());

        Map<String, String> fields = new HashMap<>();
        fields.put("firstName", "ERIKA");
        fields.put("lastName", "MUSTERMANN");
        fields.put("dateOfBirth", "1964-08-12");
        fields.put("dateOfExpiry", "2031-01-31");
        fields.put("sex", "F");
        fields.put("documentNumber", "T22000129");
        fields.put("nationality", "DEU");
        fields.put("address", "HEIDESTRASSE 17, 51147 KOELN");
        scanDone(activity, side(Color.RED), side(Color.BLUE), fields);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        OcrResult result = ocrResult(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("ID_CARD", result.getDocumentType());
        ScannedData data = result.getScannedData();
        assertEquals("ERIKA", data.getFirstName());
        assertEquals("MUSTERMANN", data.getLastName());
        assertEquals("12.08.1964", data.getDateOfBirth());
        assertEquals("31.01.2031", data.getDateOfExpiry());
        assertEquals("female", data.getGender());
        assertEquals("T22000129", data.getDocumentNumber());
        assertEquals("DEU", data.getNationality());
        assertEquals("HEIDESTRASSE 17, 51147 KOELN", data.getAddress());
        assertSide(Color.RED, readEncrypted(result.getImagePath()));
        assertSide(Color.BLUE, readEncrypted(result.getBackImagePath()));
    }

    @Test
    public void aScanWithoutANameIsReturnedWithoutOne() {
        DefaultOcrScanActivity activity = startOcr(settings("ID_CARD"));
        Map<String, String> fields = new HashMap<>();
        fields.put("documentNumber", "T22000129");
        scanDone(activity, side(Color.RED), null, fields);

        ScannedData data = ocrResult(activity).getScannedData();
        assertNull(data.getFirstName());
        assertEquals("T22000129", data.getDocumentNumber());
    }

    @Test
    public void aSecondScanOfTheSameSideReplacesTheSavedImage() throws Exception {
        DefaultOcrScanActivity first = startOcr(settings("ID_CARD"));
        scanDone(first, side(Color.RED), null, named());
        DefaultOcrScanActivity second = startOcr(settings("ID_CARD"));
        scanDone(second, side(Color.GREEN), null, named());

        assertSide(Color.GREEN, readEncrypted(ocrResult(second).getImagePath()));
        assertNull(ocrResult(second).getBackImagePath());
    }

    @Test
    public void timeoutEndsTheScanWithItsResultCodeAfterTheConfiguredSeconds() {
        DefaultOcrScanActivity activity = startOcr(settings("ID_CARD"));
        // behind the licence check onCreate sets the counter from the settings (3 s)
        ReflectionHelpers.setField(activity, "timeoutCounter", 3);
        activity.startCountingTimeout();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(OcrScanActivity.MICROBLINK_LICENSE_ERROR, shadowOf(activity).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(OcrResult.RESULT_TIMEOUT, shadowOf(activity).getResultCode());
    }

    @Test
    public void scanDoneStopsTheTimeout() {
        DefaultOcrScanActivity activity = startOcr(settings("ID_CARD"));
        ReflectionHelpers.setField(activity, "timeoutCounter", 3);
        activity.startCountingTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        scanDone(activity, side(Color.RED), null, named());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cameraErrorEndsTheScanAsScannerError() {
        DefaultOcrScanActivity activity = startOcr(settings("ID_CARD"));
        new OcrCameraEventListener(null, activity).onError(new IllegalStateException("camera failed"));

        assertEquals(OcrResult.RESULT_ERROR, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.ocr_defaultscan_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingSettingsEndTheScanWithAnError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultOcrScanActivity.class);
        DefaultOcrScanActivity activity = Robolectric.buildActivity(DefaultOcrScanActivity.class, intent).setup().get();

        assertEquals(OcrResult.RESULT_ERROR, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.ocr_defaultscan_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultWithoutDocumentTypeIsNotReturned() {
        DefaultOcrScanActivity activity = startOcr(settings(null));
        scanDone(activity, side(Color.RED), null, named());

        assertEquals(OcrScanActivity.MICROBLINK_LICENSE_ERROR, shadowOf(activity).getResultCode());
        assertNull(ocrResult(activity));
    }

    @Test
    public void aManualPhotoComesBackAsManualResult() {
        DefaultOcrScanActivity activity = startOcr(settings("ID_CARD"));
        String path = "file:/data/manual_IDENTITY_FILE20240101_120000_front_image.jpg";
        // the result of the manual photo screen that the manual scan button opens
        activity.onActivityResult(101, Activity.RESULT_OK,
                new Intent().putExtra(CustomCameraActivity.KEY_PHOTO_PATH, path));

        OcrResult result = ocrResult(activity);
        assertEquals(4, result.getResultCode());
        assertEquals(path, result.getImagePath());
        assertNull(result.getScannedData());
    }
}
