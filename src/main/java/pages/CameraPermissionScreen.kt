package pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellera.sdk.model.UiConfig
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import de.valvidex.render.R

/** Asks for the camera; the button opens the system's permission request. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPermissionScreen(
    modifier: Modifier,
    uiConfig: UiConfig,
    cameraPermissionState: PermissionState,
    showCameraPermission: () -> Unit,
    requestCameraPermission: () -> Unit,
) {
    LaunchedEffect(Unit) { showCameraPermission() }
    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.bellera_camera_permission_title), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(R.string.bellera_camera_permission_message), style = MaterialTheme.typography.bodySmall)
            Button(
                onClick = {
                    requestCameraPermission()
                    cameraPermissionState.launchPermissionRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(with(LocalDensity.current) { uiConfig.buttonCornerRadius.toDp() })
            ) {
                Text(stringResource(R.string.bellera_allow_camera), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
