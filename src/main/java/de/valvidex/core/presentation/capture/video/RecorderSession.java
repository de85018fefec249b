/*
 * Records one MP4 video with MediaRecorder and uploads it as multipart form data. With a media
 * projection, the encoder's input surface is fed by a virtual display and the upload is tagged
 * LIVENESS; without one, the file gets a 90 degree orientation hint and the SECURITY_FEATURE tag.
 * Callers run prepare, then start, then stop, and stop either deletes the file or uploads it.
 * Success and failure both delete the local file and report to the orchestrator's current activity
 * when one exists.
 */
package de.valvidex.core.presentation.capture.video;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.domain.network.IDnowRestRequestFramework;
import de.valvidex.core.domain.storage.IDnowDataStorageManager;
import de.valvidex.core.presentation.feature.IDnowActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RecorderSession extends MediaProjection.Callback {

    private static final String TAG = "RecorderSession";
    private final File outputFile;
    private MediaRecorder mediaRecorder;
    private final RecorderConfig recorderConfig;
    private MediaProjection projection;
    private VirtualDisplay display;
    private boolean isForLiveness;
    /**
     * Set true by a clean MediaRecorder stop or by setSuccess; upload sends nothing unless it is
     * true.
     */
    private boolean isRecordingSuccessful = false;

    public RecorderSession(RecorderConfig recorderConfig, MediaProjection projection) {
        this.recorderConfig = recorderConfig;
        this.projection = projection;
        if (projection != null) {
            isForLiveness = true;
        } else {
            isForLiveness = false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String dateStr = simpleDateFormat.format(date);
        String prefix = isForLiveness ? "/liveness_" : "/sf_";
        // Files are named like liveness_<yyyyMMdd>_<HHmmss>.mp4 or sf_<yyyyMMdd>_<HHmmss>.mp4 and
        // go in the app-specific external files directory.
        String videoPath = IDnowOrchestrator.getAppContext().getExternalFilesDir(null) + prefix + dateStr + ".mp4";
        outputFile = new File(videoPath);
    }

    /**
     * Accepts the file if any track reports a frame rate of at least the configured minimum fps;
     * unreadable files and files with no such track are rejected. The extractor is released on
     * every return path.
     */
    private boolean isVideoAcceptable() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(getVideoFilePath());
        } catch (IOException e) {
            e.printStackTrace();
            extractor.release();
            return false;
        }
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat mediaFormat = extractor.getTrackFormat(i);
            if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                int fps = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                if (fps >= IDnowDataStorageManager.getInstance().getRecording().getMinFps()) {
                    extractor.release();
                    return true;
                }
            }
        }
        extractor.release();
        return false;
    }

    private final MediaRecorder.OnErrorListener videoErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // An encoder error during recording deletes the file and shows the error in the
            // current activity.
            notifyFailure();
        }
    };

    /**
     * Takes two booleans, so it is an ordinary overload called from stop rather than
     * Object.finalize. Cancelling deletes the file; otherwise upload runs only when uploadData is
     * set.
     */
    public void finalize(boolean cancelAll, boolean uploadData) {
        if (cancelAll) {
            outputFile.delete();
        } else if (uploadData) {
            upload();
        }
    }

    public String getVideoFilePath() {
        return outputFile.getAbsolutePath();
    }

    public void notifyFailure() {
        // Clearing the flag makes any later upload call take the failure path at once.
        isRecordingSuccessful = false;
        outputFile.delete();
        IDnowActivity activity = IDnowOrchestrator.getInstance().currentActivity;
        if (activity != null) {
            activity.showVideoRecordingError();
        }
    }

    public void notifySuccess() {
        // The local copy is removed once the server has accepted the upload.
        outputFile.delete();
        IDnowActivity activity = IDnowOrchestrator.getInstance().currentActivity;
        if (activity != null) {
            activity.finalizeVideoRecording();
        }
    }

    /**
     * Projection callbacks are registered in start but take no action here.
     */
    @Override
    public void onCapturedContentResize(int width, int height) {

    }

    @Override
    public void onCapturedContentVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onStop() {

    }

    public void prepare() {
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then output format, then file, encoder and
            // video settings, and finally prepare.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(getVideoFilePath());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoFrameRate(recorderConfig.getFrameRate());
            mediaRecorder.setVideoSize(recorderConfig.getWidth(), recorderConfig.getHeight());
            mediaRecorder.setVideoEncodingBitRate(recorderConfig.getBitRate());
            if (projection == null) { // non-liveness recordings get a 90 degree orientation hint
                mediaRecorder.setOrientationHint(90);
            }
            mediaRecorder.setOnErrorListener(videoErrorListener);
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup exceptions are reported through notifyFailure instead of being thrown to the
            // caller.
            notifyFailure();
        }
    }

    public void setSuccess(boolean success) {
        isRecordingSuccessful = success;
    }

    public void start() {
        try {
            if (projection != null) {
                // The callback is registered before the virtual display is created.
                projection.registerCallback(this, null);
                // The virtual display renders straight into the recorder's input surface at the
                // configured size and density, so captured frames go directly to the encoder.
                display = projection.createVirtualDisplay(RecorderSession.TAG,
                        recorderConfig.getWidth(), recorderConfig.getHeight(), recorderConfig.getDensity(),
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, mediaRecorder.getSurface(), null, null);
            }
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure();
        }

    }

    public void stop(boolean cancelAll, boolean uploadData) {
        try {
            if (mediaRecorder != null) {
                // MediaRecorder.stop throws when no valid data was recorded; the catch below still
                // releases the recorder and clears the field.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                isRecordingSuccessful = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            // failures while cancelling are not reported
            if (!cancelAll) {
                notifyFailure();
            }
        }

        // Capture sources are shut down after the recorder, whether or not stopping it succeeded.
        if (projection != null) {
            projection.stop();
        }

        if (display != null) {
            display.release();
        }

        // Runs last, so the recorder has already stopped and released before the file is deleted
        // or uploaded.
        finalize(cancelAll, uploadData);
    }

    public void upload() {
        // Both checks must pass; otherwise the failure path deletes the file and shows an error.
        if (isRecordingSuccessful && isVideoAcceptable()) {
            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, outputFile);

            // the multipart part also carries the file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("data", outputFile.getName(), requestFile);
            // The media type uses the same projection test as the file name prefix.
            String mediaType = isForLiveness ? "LIVENESS" : "SECURITY_FEATURE";
            // Each of the three callback outcomes ends in notifySuccess or notifyFailure, and both
            // of them delete the local file.
            IDnowRestRequestFramework.uploadVideoRecording(IDnowOrchestrator.getInstance().sessionKey,
                    IDnowOrchestrator.config.token, body, mediaType, new IDnowRestRequestFramework.DataCallBack<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody response) {
                            notifySuccess();
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            notifyFailure();
                        }

                        @Override
                        public void onNetworkError() {
                            notifyFailure();
                        }
                    });
        } else {
            notifyFailure();
        }
    }
}
