package de.valvidex.core.presentation.capture.video;

import android.hardware.display.VirtualDisplay;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.Surface;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device side of a screen recording, which Robolectric lacks: the screen capture that the user
 * allowed (a projection that mirrors nothing), and a media recorder that, when stopped, leaves the
 * video that the test set, encoded at its frame rate. Use with {@code @Config(shadows =
 * {ScreenRecorderDevice.Projections.class, ScreenRecorderDevice.Projection.class,
 * ScreenRecorderDevice.Recorder.class})}.
 */
public final class ScreenRecorderDevice {

    private static byte[] video;
    private static int frameRate;

    private ScreenRecorderDevice() {}

    /** What the recorder writes from now on. */
    public static void records(byte[] video, int frameRate) {
        ScreenRecorderDevice.video = video;
        ScreenRecorderDevice.frameRate = frameRate;
    }

    @Implements(MediaProjectionManager.class)
    public static class Projections {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            return Shadow.newInstanceOf(MediaProjection.class);
        }
    }

    @Implements(MediaProjection.class)
    public static class Projection {
        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {}

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            return null;
        }

        @Implementation
        protected void stop() {}
    }

    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(video);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(getOutputPath()), format, video);
        }
    }
}
