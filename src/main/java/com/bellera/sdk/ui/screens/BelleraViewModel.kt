/*
 * Holds the capture screen's UI state as Compose snapshot state and hands camera work to one
 * CaptureSession it owns. Callers build it through the Factory overloads, then call initSession
 * before bindCamera, attachPreview and startVideoCapture; those three do nothing while no session
 * exists. The session is given this view model and a preview-size callback, so it can reach the
 * state fields here. releaseSession drops the session, and a later initSession builds a fresh one.
 */
package com.bellera.sdk.ui.screens

import android.content.Context
import android.util.Size
import androidx.camera.view.PreviewView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import capture.CaptureSession
import capture.CaptureState
import com.bellera.sdk.legacy.OnRecordEndedListener
import com.bellera.sdk.legacy.OnStateChangedListener
import com.bellera.sdk.model.AcquisitionPreset
import com.bellera.sdk.model.SessionConfig
import com.bellera.sdk.model.SessionResult
import com.bellera.sdk.model.BelleraEvent
import com.bellera.sdk.model.BelleraPage

class BelleraViewModel(
    val preset: AcquisitionPreset,
    val config: SessionConfig = SessionConfig(),
    var onStateChangedListener: ((BelleraEvent) -> Unit)? = null,
    var onRecordEndedListener: (SessionResult) -> Unit
) : ViewModel() {

    // Constructor for callers using the listener interfaces instead of function types
    constructor(
        preset: AcquisitionPreset,
        config: SessionConfig = SessionConfig(),
        onStateChangedListener: OnStateChangedListener? = null,
        onRecordEndedListener: OnRecordEndedListener
    ) : this(
        preset,
        config,
        { event: BelleraEvent -> onStateChangedListener?.onStateChanged(event) },
        { result: SessionResult -> onRecordEndedListener.onRecordEnded(result) }
    )

    /**
     * Null until initSession and again after releaseSession; every camera call uses a safe call on
     * it.
     */
    private var session: CaptureSession? = null

    /**
     * Both values are worked out once, at construction, from the recording config and the preset.
     */
    val recordingDurationMs = config.recordingConfig.getActualRecordingDurationMs(preset)
    val qualitySelector = config.recordingConfig.getActualQualitySelector(preset)

    // Page navigation
    var currentPage by mutableStateOf(BelleraPage.INSTRUCTIONS)

    /**
     * Starts from the config flag, and navigateUp sets it back to true only when that flag is on.
     */
    var isInstructionsVisible by mutableStateOf(config.uiConfig.showInstructions)

    var isTransitioning by mutableStateOf(false)

    var isRecording by mutableStateOf(false)

    /**
     * Starts at 4 by 3 and is overwritten only by non-null sizes from the session callback;
     * resetState puts the same starting value back.
     */
    var previewSize by mutableStateOf(Size(4, 3))

    var progress by mutableFloatStateOf(0f)

    /**
     * Null means no capture state has been set yet, or the state was cleared by resetState.
     */
    var sessionState by mutableStateOf<CaptureState?>(null)

    fun setOnRecordEndedListener(onRecordEndedListener: OnRecordEndedListener) {
        // Wraps the interface in a lambda and replaces any listener set before, including one
        // passed to the constructor.
        this.onRecordEndedListener = { onRecordEndedListener.onRecordEnded(it) }
    }

    fun setOnStateChangedListener(onStateChangedListener: OnStateChangedListener) {
        this.onStateChangedListener = { onStateChangedListener.onStateChanged(it) }
    }

    /**
     * Clears the capture-related fields only; currentPage and isInstructionsVisible keep their
     * values, and the session is not released.
     */
    fun resetState() {
        isTransitioning = false
        isRecording = false
        previewSize = Size(4, 3)
        progress = 0f
        sessionState = null
    }

    fun initSession() {
        // Replaces any session already held without releasing it, so call releaseSession first if
        // one may exist. A null size from the callback is ignored, which leaves the last known
        // size in place.
        session = CaptureSession(viewModel = this, onPreviewSizeChanged = { size ->
            size?.let { previewSize = it }
        })
    }

    fun releaseSession() {
        session?.release()
        session = null
    }

    fun navigateUp() {
        // With instructions turned off in the config, this does nothing and the state is not
        // reset.
        if (config.uiConfig.showInstructions) {
            resetState()
            isInstructionsVisible = true
        }
    }

    fun startVideoCapture(context: Context) {
        session?.startRecording(context)
    }

    suspend fun bindCamera(context: Context, lifecycle: LifecycleOwner) {
        session?.bind(context, lifecycle)
    }

    fun attachPreview(previewView: PreviewView) {
        // Silently does nothing if there is no session or the session has no preview yet, so call
        // it after bindCamera.
        session?.preview?.setSurfaceProvider(previewView.surfaceProvider)
    }

    companion object Factory {
        /**
         * This overload and the next pass null for the state listener and resolve to the
         * interface-typed overload, since the record listener is an OnRecordEndedListener.
         */
        fun create(
            preset: AcquisitionPreset,
            onRecordEndedListener: OnRecordEndedListener
        ) = create(
            preset = preset,
            config = SessionConfig(),
            onStateChangedListener = null,
            onRecordEndedListener = onRecordEndedListener
        )

        fun create(
            preset: AcquisitionPreset,
            config: SessionConfig,
            onRecordEndedListener: OnRecordEndedListener
        ) = create(
            preset = preset,
            config = config,
            onStateChangedListener = null,
            onRecordEndedListener = onRecordEndedListener
        )

        fun create(
            preset: AcquisitionPreset,
            config: SessionConfig = SessionConfig(),
            onStateChangedListener: ((BelleraEvent) -> Unit)? = null,
            onRecordEndedListener: (SessionResult) -> Unit
        ): ViewModelProvider.Factory = viewModelFactory {
            // The view model is built only when the provider first asks for it, using the
            // listeners captured here.
            initializer {
                BelleraViewModel(
                    preset, config, onStateChangedListener, onRecordEndedListener
                )
            }
        }

        fun create(
            preset: AcquisitionPreset,
            config: SessionConfig = SessionConfig(),
            onStateChangedListener: OnStateChangedListener? = null,
            onRecordEndedListener: OnRecordEndedListener
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Goes through the secondary constructor, which wraps both interfaces in lambdas.
                BelleraViewModel(
                    preset, config, onStateChangedListener, onRecordEndedListener
                )
            }
        }
    }
}
