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
import de.valvidex.render.R

/** How to record the selfie video; the button dismisses the instructions. */
@Composable
fun InstructionsScreen(
    modifier: Modifier,
    uiConfig: UiConfig,
    dismissDialog: () -> Unit,
    navigateToInstructions: () -> Unit,
) {
    LaunchedEffect(Unit) { navigateToInstructions() }
    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.bellera_instructions_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.bellera_instructions_message), style = MaterialTheme.typography.bodyMedium)
            Button(
                onClick = dismissDialog,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(with(LocalDensity.current) { uiConfig.buttonCornerRadius.toDp() })
            ) {
                Text(stringResource(R.string.bellera_start), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
