package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;
import static de.dallavex.identityvideo.VideoTestSupport.click;
import static de.dallavex.identityvideo.VideoTestSupport.clickOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.microblink.recognizers.BaseRecognitionResult;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.blinkid.germany.front.GermanIDFrontSideRecognitionResult;
import com.microblink.recognizers.blinkid.mrtd.MRTDDocumentType;
import com.microblink.recognizers.blinkid.mrtd.MRTDRecognitionResult;
import com.microblink.recognizers.blinkid.mrtd.combined.MRTDCombinedRecognitionResult;

import de.dallavex.identityvideo.activity.PhotosRestoredActivity;
import de.dallavex.identityvideo.activity.SelectDocumentTypeActivity;
import de.dallavex.identityvideo.activity.identification.IdentificationConnectionRequest;
import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
import de.dallavex.identityvideo.activity.ocr.documentphoto.PhotoDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.activity.ocr.sendphotos.SendPhotosActivity;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.utilities.OcrUtils;
import stubserver.VideoBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules the login and the document photos rest on. */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {

    private VideoBackend server;
    private Application app;
    private SharedPreferencesDataStore store;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.server();
        server.addOrder(new VideoBackend.Order("order-rules", "Regel", "RU1E5", "hash-rules", "OCREID", "ident"));
        app = RuntimeEnvironment.getApplication();
        IdentityVideoSDK.initialize(app);
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().build());
        store = SharedPreferencesDataStore.getInstance(app);
        store.clearDataStore();
        OcrPhotoPaths.clearPhotos();
    }

    private String photo(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private int connectionError(IdentificationConnectionRequest request, String hash, String lastName, String code) throws Exception {
        AtomicInteger result = new AtomicInteger(-1);
        IdentificationConnectionRequest.IdentificationConnectionCallback callback = new IdentificationConnectionRequest.IdentificationConnectionCallback() {
            @Override
            public void onIdentificationSuccess(IdentificationData data) {
                result.set(100);
            }

            @Override
            public void onIdentificationError(int errorCode, Exception error) {
                result.set(errorCode);
            }
        };
        AppConfig.getInstance().addToRequestQueue(hash != null ? request.identificationConnect(hash, callback)
                : request.identificationConnect(lastName, code, callback));
        await(() -> result.get() != -1);
        return result.get();
    }

    @Test
    public void identificationRepliesMapToTheirCodes() throws Exception {
        IdentificationConnectionRequest request = new IdentificationConnectionRequest();

        assertEquals(100, connectionError(request, null, "Regel", "RU1E5"));
        assertEquals(0, connectionError(request, "no-such-hash", null, null));
        assertEquals(1, connectionError(request, null, "", ""));
    }

    @Test
    public void scanResultsCountOnlyForTheChosenDocument() {
        RecognitionResults germanPassport = new RecognitionResults(new BaseRecognitionResult[]{
                new MRTDCombinedRecognitionResult(true, false, "DEU", MRTDDocumentType.MRTD_TYPE_PASSPORT)});
        RecognitionResults foreignIdCard = new RecognitionResults(new BaseRecognitionResult[]{
                new MRTDCombinedRecognitionResult(true, false, "USA", MRTDDocumentType.MRTD_TYPE_IDENITY_CARD)});
        RecognitionResults germanIdFront = new RecognitionResults(new BaseRecognitionResult[]{
                new GermanIDFrontSideRecognitionResult(true, false)});

        assertTrue(OcrUtils.isOcrResultValid(app, germanPassport, "GERMAN_PASSPORT", true));
        assertTrue(OcrUtils.isOcrResultValid(app, germanPassport, "EU_PASSPORT", true));
        assertFalse(OcrUtils.isOcrResultValid(app, germanPassport, "NO_EU_PASSPORT", true));
        assertFalse(OcrUtils.isOcrResultValid(app, foreignIdCard, "EU_ID", true));
        assertTrue(OcrUtils.isOcrResultValid(app, germanIdFront, "GERMAN_ID", true));
        assertFalse(OcrUtils.isOcrResultValid(app, germanIdFront, "GERMAN_ID", false));
        assertFalse(OcrUtils.isOcrResultValid(app, new RecognitionResults(new BaseRecognitionResult[]{
                new GermanIDFrontSideRecognitionResult(false, false)}), "GERMAN_ID", true));
        assertTrue(OcrUtils.isOcrResultValid(app, new RecognitionResults(new BaseRecognitionResult[]{
                new MRTDRecognitionResult(true, false, "USA", MRTDDocumentType.MRTD_TYPE_UNKNOWN)}), "RESIDENCE_PERMIT", false));
    }

    private PhotoDocumentActivity review(String documentType) throws Exception {
        store.saveDocumentType(documentType);
        OcrPhotoPaths.setFrontImage(photo("front.jpg"));
        PhotoDocumentActivity review = Robolectric.buildActivity(PhotoDocumentActivity.class).setup().get();
        await(() -> review.findViewById(R.id.front_image_progress_bar).getVisibility() != android.view.View.VISIBLE);
        return review;
    }

    @Test
    public void anIdCardNeedsBothSidesAPassportOne() throws Exception {
        PhotoDocumentActivity idCard = review("GERMAN_ID");
        click(idCard.findViewById(R.id.button_next));
        assertNull(nextScreen(idCard));
        assertEquals(app.getString(R.string.photo_document_empty_photos_error), ShadowToast.getTextOfLatestToast());

        PhotoDocumentActivity passport = review("GERMAN_PASSPORT");
        click(passport.findViewById(R.id.button_next));
        assertEquals(SendPhotosActivity.class.getName(), nextScreen(passport));
    }

    @Test
    public void aRetakenPhotoStaysWhenTheReviewIsCreatedAgainAndManualPhotosAreNoScan() throws Exception {
        store.saveDocumentType("GERMAN_PASSPORT");
        OcrPhotoPaths.setFrontImage(photo("manual-first.jpg"));
        ActivityController<PhotoDocumentActivity> controller = Robolectric.buildActivity(PhotoDocumentActivity.class).setup();
        String retaken = "file:" + photo("manual-retaken.jpg");
        click(controller.get().findViewById(R.id.image_front));
        clickOk();
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("KEY_PHOTO_PATH", retaken));

        controller.recreate();
        await(() -> controller.get().findViewById(R.id.front_image_progress_bar).getVisibility() != android.view.View.VISIBLE);

        assertEquals(retaken, store.getFrontPhotoPath());
        assertFalse("a manual photo is no scan", store.isScanningLogged());
    }

    @Test
    public void failedUploadsGoOnToTheNetworkTestAfterThreeAttempts() throws Exception {
        store.saveIdentificationHash("hash-unknown");
        store.saveFrontPhotoPath(photo("front.jpg"));
        store.saveBackPhotoPath(photo("back.jpg"));
        SendPhotosActivity send = Robolectric.buildActivity(SendPhotosActivity.class).setup().get();

        for (int attempt = 1; attempt < 3; attempt++) {
            await(() -> send.findViewById(R.id.sending_fail_view).getVisibility() == android.view.View.VISIBLE);
            assertNull(nextScreen(send));
            click(send.findViewById(R.id.repeat));
        }
        await(() -> shadowOf(send).peekNextStartedActivity() != null);

        assertEquals(NetworkTestActivity.class.getName(), nextScreen(send));
        assertFalse(store.isPhotosSent());
    }

    @Test
    public void savedPhotosAreOfferedOnlyForTheSameIdentification() throws Exception {
        store.saveIdentificationHash("hash-rules");
        store.saveDocumentType("GERMAN_ID");
        store.saveFrontPhotoPath(photo("front.jpg"));
        store.saveBackPhotoPath(photo("back.jpg"));

        PhotosRestoredActivity other = Robolectric.buildActivity(PhotosRestoredActivity.class,
                PhotosRestoredActivity.getInstance(app, "hash-other", null)).setup().get();
        assertEquals(SelectDocumentTypeActivity.class.getName(), nextScreen(other));

        store.saveIdentificationHash("hash-rules");
        PhotosRestoredActivity same = Robolectric.buildActivity(PhotosRestoredActivity.class,
                PhotosRestoredActivity.getInstance(app, "hash-rules", null)).setup().get();
        assertNull(nextScreen(same));
        click(same.findViewById(R.id.use_existing_photos));
        assertEquals(PhotoDocumentActivity.class.getName(), nextScreen(same));
    }
}
