/*
 * Chooses the video size, frame rate and bit rate for a recording from the device's camcorder
 * profiles, checked against the minimum width, height and fps in the storage manager's recording
 * settings. The constructor reads the real display density, asks getAcceptableProfile for the
 * first profile that meets the minimums, and copies that profile's values into fields. When no
 * profile qualifies, the minimums themselves are used and isAcceptable reports false.
 */
package de.valvidex.core.presentation.capture.video;

import android.content.Context;
import android.media.CamcorderProfile;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import de.valvidex.core.data.dto.api.IDnowRecording;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;

/**
 * Recording profile configuration
 */
public class RecorderConfig {
    /**
     * Ordered from lowest to highest quality, so the search returns the smallest listed profile
     * that meets the minimums, with QUALITY_HIGH tried last.
     */
    private static final int[] CAMCORDER_PROFILES = {
            CamcorderProfile.QUALITY_480P,
            CamcorderProfile.QUALITY_720P,
            CamcorderProfile.QUALITY_1080P,
            CamcorderProfile.QUALITY_2160P,
            CamcorderProfile.QUALITY_HIGH
    };

    /**
     * Null when no profile met the minimums, which is what isAcceptable tests.
     */
    private CamcorderProfile acceptedProfile;

    private int height;
    private int width;
    private int frameRate;
    private int bitRate;
    private int density;

    public RecorderConfig(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);

        // Only the density is kept from the display metrics; it is later used as the virtual
        // display density.
        density = metrics.densityDpi;
        acceptedProfile = getAcceptableProfile();
        if (acceptedProfile != null) { // device can support
            width = acceptedProfile.videoFrameWidth;
            height = acceptedProfile.videoFrameHeight;
            frameRate = acceptedProfile.videoFrameRate;
            bitRate = acceptedProfile.videoBitRate;
        } else { // device cannot support minimum requirements
            width = IDnowDataStorageManager.getInstance().getRecording().getMinWidth();
            height = IDnowDataStorageManager.getInstance().getRecording().getMinHeight();
            frameRate = IDnowDataStorageManager.getInstance().getRecording().getMinFps();
            // Fixed bit rate, used only when no profile qualified.
            bitRate = 1500000;
        }
    }

    /**
     * Returns the first listed profile whose fps reaches the minimum and whose frame fits the
     * minimum size either as is or turned by 90 degrees. Example with a minimum of 720 wide, 1280
     * high and 25 fps: a 1280x720 profile at 30 fps fails the direct check because 720 < 1280 in
     * height, but it passes the rotated one because 1280 >= 1280 and 720 >= 720.
     */
    private CamcorderProfile getAcceptableProfile() {
        IDnowRecording recording = IDnowDataStorageManager.getInstance().getRecording();
        for (int profile : CAMCORDER_PROFILES) {
            try {
                if (CamcorderProfile.hasProfile(profile)) {
                    CamcorderProfile camcorderProfile = CamcorderProfile.get(profile);
                    if (camcorderProfile.videoFrameRate >= recording.getMinFps() &&
                            camcorderProfile.videoFrameWidth >= recording.getMinWidth() &&
                            camcorderProfile.videoFrameHeight >= recording.getMinHeight()) {
                        return camcorderProfile;
                    } else if (camcorderProfile.videoFrameRate >= recording.getMinFps() &&
                            camcorderProfile.videoFrameWidth >= recording.getMinHeight() &&
                            camcorderProfile.videoFrameHeight >= recording.getMinWidth()) {
                        // rotated frame size also satisfies the minimum
                        return camcorderProfile;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception on any profile ends the whole search with null, so the later
                // profiles are not tried.
                return null;
            }
        }
        return null;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getDensity() {
        return density;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * False means the fallback minimum values are in use instead of a device profile.
     */
    public boolean isAcceptable() {
        return acceptedProfile != null;
    }
}
