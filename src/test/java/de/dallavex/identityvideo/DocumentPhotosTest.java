package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;
import static de.dallavex.identityvideo.VideoTestSupport.click;
import static de.dallavex.identityvideo.VideoTestSupport.clickOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import de.dallavex.identityvideo.activity.PhotosRestoredActivity;
import de.dallavex.identityvideo.activity.SelectDocumentTypeActivity;
import de.dallavex.identityvideo.activity.networktest.NetworkTestActivity;
import de.dallavex.identityvideo.activity.ocr.ScanBackDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.ScanFrontDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.documentphoto.PhotoDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.CustomCameraActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.CustomScanActivity;
import de.dallavex.identityvideo.activity.ocr.sendphotos.SendPhotosActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.ImageUtils;
import stubserver.VideoBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DocumentPhotosTest {

    private VideoBackend server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.server();
        server.addOrder(new VideoBackend.Order("order-photos", "Probe", "PH0T0", "hash-photos", "OCREID", "ident"));
        app = RuntimeEnvironment.getApplication();
        IdentityVideoSDK.initialize(app);
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().build());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a camera app that takes the manual photos
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(intent.toString(), expected.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        shadowOf(activity).getNextStartedActivityForResult();
        // each screen hands on the starter's wait for the call's result
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        return intent;
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity, Class<?> expected) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).getNextStartedActivity();
        return started;
    }

    /** The scanner refuses its licence; the manual photo comes from the camera app instead. */
    private Intent scanSide(Activity scanScreen) throws Exception {
        ShadowActivity.IntentForResult scan = nextForResult(scanScreen, CustomScanActivity.class);
        nextSecond();
        CustomScanActivity scanner = Robolectric.buildActivity(CustomScanActivity.class, scan.intent).setup().get();
        clickOk();
        ShadowActivity.IntentForResult capture = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(scanner.getExternalCacheDir(), output.getLastPathSegment()));
        shadowOf(scanner).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(true, scanner.isFinishing());
        shadowOf(scanScreen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(scanScreen).peekNextStartedActivity();
    }

    /** The screens name their photo files by the second: each photo is taken in a new one. */
    private static void nextSecond() throws InterruptedException {
        Thread.sleep(1010 - System.currentTimeMillis() % 1000);
    }

    private static void writePhoto(File file) throws Exception {
        Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void documentPhotosAreTakenReviewedRetakenAndUploaded() throws Exception {
        SharedPreferencesDataStore.getInstance(app).saveIdentificationHash("hash-photos");
        PhotosRestoredActivity restored = Robolectric.buildActivity(PhotosRestoredActivity.class,
                PhotosRestoredActivity.getInstance(app, "hash-photos", null)).setup().get();
        SelectDocumentTypeActivity select = Robolectric.buildActivity(SelectDocumentTypeActivity.class,
                next(restored, SelectDocumentTypeActivity.class)).setup().get();

        click(select.findViewById(R.id.german_id));
        ScanFrontDocumentActivity front = Robolectric.buildActivity(ScanFrontDocumentActivity.class,
                next(select, ScanFrontDocumentActivity.class)).setup().get();
        scanSide(front);
        ScanBackDocumentActivity back = Robolectric.buildActivity(ScanBackDocumentActivity.class,
                next(front, ScanBackDocumentActivity.class)).setup().get();
        scanSide(back);
        PhotoDocumentActivity review = Robolectric.buildActivity(PhotoDocumentActivity.class,
                next(back, PhotoDocumentActivity.class)).setup().get();
        // the screen loads the scanned photos on a thread of its own (and stores their paths)
        await(() -> ((ImageView) review.findViewById(R.id.image_front)).getDrawable() != null
                && ((ImageView) review.findViewById(R.id.image_back)).getDrawable() != null);
        String scannedFront = SharedPreferencesDataStore.getInstance(app).getFrontPhotoPath();

        // retake the front with the built-in camera
        nextSecond();
        click(review.findViewById(R.id.image_front));
        clickOk();
        ShadowActivity.IntentForResult retake = nextForResult(review, CustomCameraActivity.class);
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, retake.intent).setup().get();
        click(camera.findViewById(R.id.shutter_button));
        shadowOf(review).receiveResult(retake.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        String retakenFront = SharedPreferencesDataStore.getInstance(app).getFrontPhotoPath();
        assertNotEquals(scannedFront, retakenFront);

        click(review.findViewById(R.id.button_next));
        SendPhotosActivity send = Robolectric.buildActivity(SendPhotosActivity.class, next(review, SendPhotosActivity.class)).setup().get();
        await(() -> shadowOf(send).peekNextStartedActivity() != null);

        next(send, NetworkTestActivity.class);
        assertEquals(ImageUtils.convertImageToBase64(retakenFront), server.uploads("hash-photos").get("front"));
        assertEquals(ImageUtils.convertImageToBase64(SharedPreferencesDataStore.getInstance(app).getBackPhotoPath()),
                server.uploads("hash-photos").get("back"));
    }
}
