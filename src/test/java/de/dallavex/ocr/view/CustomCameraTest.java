package de.dallavex.ocr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import de.dallavex.ocr.FakeCamera;
import de.dallavex.ocr.R;
import de.dallavex.ocr.SoftwareAndroidKeyStore;
import de.dallavex.ocr.utils.ImageUtils;

/** The manual photo screen, with a fake camera at CameraX's device side. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeCamera.Provider.class, FakeCamera.Capture.class},
        instrumentedPackages = {"androidx.camera.lifecycle", "androidx.camera.core"})
public class CustomCameraTest {

    @Before
    public void setUp() {
        SoftwareAndroidKeyStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static CustomCameraActivity openAndPressShutter() throws InterruptedException {
        CustomCameraActivity activity = Robolectric.buildActivity(CustomCameraActivity.class,
                CustomCameraActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.shutter_button).performClick();
        // the capture is saved on the activity's own thread, which posts back to the main thread
        for (int i = 0; i < 200 && !activity.isFinishing()
                && !activity.findViewById(R.id.shutter_button).isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void takesAPhotoSavesItEncryptedAndReturnsItsPath() throws Exception {
        Bitmap frame = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        FakeCamera.holdUp(frame, 90);

        CustomCameraActivity activity = openAndPressShutter();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra(CustomCameraActivity.KEY_PHOTO_PATH);
        byte[] stored = Files.readAllBytes(new File(Uri.parse(path).getPath()).toPath());
        assertNotEquals((byte) 0xFF, stored[0]);
        Bitmap saved = new ImageUtils(activity).convertImage(path);
        // scaled to 1080 wide, then turned by the capture's rotation (Robolectric's
        // Bitmap.createBitmap with a matrix leaves the pixels empty, so only the size is checked)
        assertEquals(810, saved.getWidth());
        assertEquals(1080, saved.getHeight());
    }

    @Test
    public void aFailedCaptureGivesTheShutterBack() throws Exception {
        FakeCamera.holdUp(null, 0);

        CustomCameraActivity activity = openAndPressShutter();

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.shutter_button).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.custom_camera_progressBar).getVisibility());
    }

    @Test
    public void theScreenIsHiddenWhilePaused() {
        ActivityController<CustomCameraActivity> controller = Robolectric.buildActivity(CustomCameraActivity.class,
                CustomCameraActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        View screen = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);

        controller.pause();
        assertEquals(View.INVISIBLE, screen.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, screen.getVisibility());
    }

    @Test
    public void aDeniedCameraPermissionClosesTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CustomCameraActivity activity = Robolectric.buildActivity(CustomCameraActivity.class,
                CustomCameraActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
