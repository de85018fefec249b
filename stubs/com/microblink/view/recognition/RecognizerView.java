/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.view.recognition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.metadata.MetadataListener;
import com.microblink.metadata.MetadataSettings;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraEventsListener;
import com.microblink.view.OnSizeChangedListener;
import com.microblink.view.OrientationAllowedListener;

/**
 * The scanner's camera view. The scanning engine is native and not available: no licence key is
 * accepted (setLicenseKey always throws), so the caller's manual-photo fallback runs. The
 * listeners are kept; a scan never starts.
 */
public class RecognizerView extends FrameLayout {
    private RecognitionSettings recognitionSettings;
    private MetadataListener metadataListener;
    private ScanResultListener scanResultListener;
    private CameraEventsListener cameraEventsListener;

    public RecognizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLicenseKey(String licenseKey) throws InvalidLicenceKeyException {
        throw new InvalidLicenceKeyException("Licence key refused: " + licenseKey);
    }

    public void setVideoResolutionPreset(VideoResolutionPreset preset) {
    }

    public void setRecognitionSettings(RecognitionSettings settings) {
        recognitionSettings = settings;
    }

    public void setMetadataListener(MetadataListener listener, MetadataSettings settings) {
        metadataListener = listener;
    }

    public void setScanResultListener(ScanResultListener listener) {
        scanResultListener = listener;
    }

    public void setCameraEventsListener(CameraEventsListener listener) {
        cameraEventsListener = listener;
    }

    public void setOrientationAllowedListener(OrientationAllowedListener listener) {
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
    }

    public void setInitialOrientation(Orientation orientation) {
    }

    public void setAspectMode(CameraAspectMode mode) {
    }

    public void addChildView(View view, boolean rotatable) {
        addView(view);
    }

    public void create() {
    }

    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
