package capture

import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bellera.sdk.model.CameraReady
import com.bellera.sdk.model.SessionResponse
import com.bellera.sdk.model.SessionResult
import com.bellera.sdk.ui.screens.BelleraViewModel
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Records one selfie video on the front camera with CameraX: a preview, and a recording that
 * stops by itself after the view model's duration. Progress and state go to the view model; the
 * finished video (or the failure) to its record-ended listener.
 */
class CaptureSession(
    private val viewModel: BelleraViewModel,
    private val onPreviewSizeChanged: (Size?) -> Unit
) {
    val preview: Preview = Preview.Builder().build()
    private val videoCapture: VideoCapture<Recorder> =
        VideoCapture.withOutput(Recorder.Builder().setQualitySelector(viewModel.qualitySelector).build())
    private var cameraProvider: ProcessCameraProvider? = null
    private var recording: Recording? = null

    suspend fun bind(context: Context, lifecycleOwner: LifecycleOwner) {
        val provider = suspendCoroutine { continuation ->
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({
                try {
                    continuation.resume(future.get())
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }, ContextCompat.getMainExecutor(context))
        }
        cameraProvider = provider
        provider.unbindAll()
        provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, videoCapture)
        onPreviewSizeChanged(preview.resolutionInfo?.resolution)
        viewModel.sessionState = CaptureState.READY
        viewModel.onStateChangedListener?.invoke(CameraReady)
    }

    fun startRecording(context: Context) {
        val file = File(context.filesDir, "bellera_${System.currentTimeMillis()}.mp4")
        val durationNanos = viewModel.recordingDurationMs * 1_000_000L
        recording = videoCapture.output
            .prepareRecording(context, FileOutputOptions.Builder(file).build())
            .start(ContextCompat.getMainExecutor(context)) { event ->
                when (event) {
                    is VideoRecordEvent.Start -> {
                        viewModel.isRecording = true
                        viewModel.sessionState = CaptureState.RECORDING
                    }
                    is VideoRecordEvent.Finalize -> {
                        viewModel.isRecording = false
                        recording = null
                        if (event.hasError()) {
                            viewModel.sessionState = CaptureState.FAILED
                            viewModel.onRecordEndedListener(SessionResult.Failure(Exception("recording failed: " + event.error)))
                        } else {
                            viewModel.sessionState = CaptureState.FINISHED
                            viewModel.onRecordEndedListener(SessionResult.Success(SessionResponse(file.absolutePath, metadata())))
                        }
                    }
                    else -> {
                        val recorded = event.recordingStats.recordedDurationNanos
                        viewModel.progress = (recorded.toFloat() / durationNanos).coerceAtMost(1f)
                        if (recorded >= durationNanos) {
                            recording?.stop()
                        }
                    }
                }
            }
    }

    fun release() {
        recording?.stop()
        recording = null
        cameraProvider?.unbindAll()
    }

    private fun metadata(): String = JSONObject()
        .put("preset", viewModel.preset.toString())
        .put("durationMs", viewModel.recordingDurationMs)
        .put("iad", viewModel.config.iadConfig.data)
        .toString()
}
