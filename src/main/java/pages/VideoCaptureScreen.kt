package pages

import adaptive.WindowSize
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bellera.sdk.ui.screens.BelleraViewModel

/**
 * The front camera's preview while the selfie video records, with the recording's progress.
 * The session lives as long as this page.
 */
@Composable
fun VideoCaptureScreen(
    modifier: Modifier,
    windowSize: WindowSize,
    model: BelleraViewModel,
    openCameraPreview: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    remember { model.initSession() }
    DisposableEffect(Unit) {
        onDispose { model.releaseSession() }
    }
    LaunchedEffect(Unit) {
        openCameraPreview()
        model.bindCamera(context, lifecycleOwner)
    }
    val uiConfig = model.config.uiConfig
    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            factory = { PreviewView(it).also { view -> model.attachPreview(view) } },
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { if (!uiConfig.mirrorPreview) scaleX = -1f }
        )
        if (uiConfig.showRecordingProgress && model.isRecording) {
            LinearProgressIndicator(
                progress = { model.progress },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(if (windowSize.size.width > 600.dp) 48.dp else 24.dp)
            )
        }
    }
}
