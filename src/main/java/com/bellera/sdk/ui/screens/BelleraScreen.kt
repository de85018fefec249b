/*
 * Builds the SDK's root Compose UI from a view model. It first wraps the context in the configured
 * language, works out the window size and whether to use dark mode, then applies both through the
 * theme. Camera permission results are reported to the model's state listener. On each composition
 * the code picks exactly one page from the instructions flag and the permission status. Each page
 * gets callbacks that set the model's current page and send a matching state event.
 */
package com.bellera.sdk.ui.screens

import android.Manifest
import android.annotation.SuppressLint

import adaptive.WindowSize

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.bellera.sdk.model.CameraPermissionAccepted
import com.bellera.sdk.model.CameraPermissionDenied
import com.bellera.sdk.model.CameraPermissionRequested
import com.bellera.sdk.model.CameraPermissionShown
import com.bellera.sdk.model.CameraPreviewShown
import com.bellera.sdk.model.InstructionsShown
import com.bellera.sdk.model.BelleraPage

import pages.CameraPermissionScreen
import pages.InstructionsScreen
import pages.VideoCaptureScreen

import theme.UnisseyTheme

import utils.findActivity
import utils.withLanguage

/**
 * Shows the Bellera SDK UI, using [modifier] for every page.
 */
@Composable
fun BelleraScreen(
    modifier: Modifier = Modifier,
    model: BelleraViewModel,
) {
    // Convenience overload that passes the same modifier to all three pages.
    BelleraScreen(
        instructionsModifier = modifier,
        permissionModifier = modifier,
        videoCaptureModifier = modifier,
        model = model,
    )
}

/**
 * Root composable for the Bellera SDK UI.
 *
 * Applies the preferred language and theme, then shows the instructions while
 * [BelleraViewModel.isInstructionsVisible] is set, the camera permission screen while the camera
 * permission is not granted, and the video capture screen otherwise.
 *
 * Back presses inside the SDK are handled by [BackHandler] and navigate up.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Suppress("NestedBlockDepth")
@Composable
fun BelleraScreen(
    @SuppressLint("ModifierParameter") instructionsModifier: Modifier = Modifier,
    permissionModifier: Modifier = Modifier,
    videoCaptureModifier: Modifier = Modifier,
    model: BelleraViewModel,
) {
    // Use a context with the SDK's preferred language, if one is configured.
    val baseContext = LocalContext.current
    val preferredLanguage = model.config.uiConfig.preferredLanguage
    // With no preferred language, the base context is used as is. Whichever context results is
    // provided as LocalContext below, so every page resolves its resources through it.
    val localizedContext = preferredLanguage?.let { baseContext.withLanguage(it) } ?: baseContext
    // This can be null, for example when the context chain has no activity. The size calculation
    // below handles that case.
    val activity = localizedContext.findActivity()
    val windowSize =
        activity?.let { act ->
            val size =
                with(LocalDensity.current) {
                    // Window bounds come in pixels and are converted with the current density. For
                    // example, 1080 by 2400 px at density 2.625 gives about 411 by 914 dp.
                    WindowMetricsCalculator.getOrCreate()
                        .computeCurrentWindowMetrics(act)
                        .bounds
                        .toComposeRect()
                        .size
                        .toDpSize()
                }
            // Pairs the exact dp size with the Material 3 size class worked out for the same
            // activity.
            WindowSize(size, calculateWindowSizeClass(act))
        }
            ?: run {
                // Without an activity, fall back to the configuration's screen size.
                val configuration = LocalConfiguration.current
                // Configuration sizes are already in dp, so no density conversion is needed here.
                // The size class is then derived from that size alone.
                val size = DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
                WindowSize(size, WindowSizeClass.calculateFromSize(size))
            }
    // An explicit setting in the config wins, including false. The system theme is used only when
    // the config value is null.
    val darkMode = model.config.uiConfig.darkTheme ?: isSystemInDarkTheme()

    // Handle the result of the camera permission request.
    val onRequestPermissionResult: (Boolean) -> Unit = { granted: Boolean ->
        if (granted) {
            // With no listener set, the permission result is dropped silently. The page shown
            // still changes, because it depends on the permission status.
            model.onStateChangedListener?.invoke(CameraPermissionAccepted)
        } else {
            model.onStateChangedListener?.invoke(CameraPermissionDenied)
        }
    }
    // Its status is read below to choose the page. Once it reports granted, the next composition
    // shows video capture instead of the permission screen.
    val cameraPermissionState =
        rememberPermissionState(Manifest.permission.CAMERA, onPermissionResult = onRequestPermissionResult)

    CompositionLocalProvider(
        LocalContext provides localizedContext,
    ) {
        UnisseyTheme(windowSize, darkMode) {
            // Back navigation: navigate up within the SDK.
            BackHandler(enabled = true) {
                // Being always enabled, this catches every back press while the SDK UI is
                // composed. What back does is therefore left entirely to navigateUp.
                model.navigateUp()
            }

            // Instructions come first, even when the camera permission is already granted. The
            // permission screen can appear only after this flag is cleared.
            if (model.isInstructionsVisible) {
                // Clearing the flag lets the permission or capture branch be chosen on a later
                // composition.
                val dismissDialog: () -> Unit = { model.isInstructionsVisible = false }
                val navigateToInstructions: () -> Unit = {
                    model.currentPage = BelleraPage.INSTRUCTIONS
                    model.onStateChangedListener?.invoke(InstructionsShown)
                }
                InstructionsScreen(
                    instructionsModifier,
                    model.config.uiConfig,
                    dismissDialog,
                    navigateToInstructions,
                )
            } else if (!cameraPermissionState.status.isGranted) {
                val showCameraPermission: () -> Unit = {
                    model.currentPage = BelleraPage.CAMERA_PERMISSION
                    model.onStateChangedListener?.invoke(CameraPermissionShown)
                }
                // This only reports the request as an event. The permission state object is passed
                // to the screen separately.
                val requestCameraPermission: () -> Unit = {
                    model.onStateChangedListener?.invoke(CameraPermissionRequested)
                }
                CameraPermissionScreen(
                    permissionModifier,
                    model.config.uiConfig,
                    cameraPermissionState,
                    showCameraPermission,
                    requestCameraPermission,
                )
            } else {
                val openCameraPreview: () -> Unit = {
                    model.currentPage = BelleraPage.VIDEO_CAPTURE
                    model.onStateChangedListener?.invoke(CameraPreviewShown)
                }
                // Video capture gets the whole model and the same window size that was given to
                // the theme.
                VideoCaptureScreen(
                    videoCaptureModifier,
                    windowSize,
                    model,
                    openCameraPreview,
                )
            }
        }
    }
}
