/*
 * Renders the site settings top sheet, feeding SiteSettingsViewModel and ActivePageViewModel state
 * into SiteSettingsSheet. Clear-data and restore-defaults callbacks call the view model, then
 * onDismiss; the trailing lambda only pops the back stack.
 */
package sitesettings

import app.pageview.ActivePageViewModel
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.opera.cryptobrowser.R
import kotlinx.coroutines.launch

internal class PrivacyTopSheetContent(
    private val viewModel: SiteSettingsViewModel,
    private val activePageViewModel: ActivePageViewModel,
    private val navController: NavController,
    private val onDismiss: () -> Unit
) {

    @Composable
    fun content(backStackEntry: NavBackStackEntry) {
        // Starts at 0 and survives recomposition; the state holder itself, not its value, goes to
        // SiteInfoTimestampLoader below.
        val timestamp = remember { mutableStateOf(0L) }
        val context = LocalContext.current
        // The sheet gets an empty list until the flow emits its first value.
        val toggleItems = viewModel.toggleItems.collectAsState(initial = emptyList())
        val scope = rememberCoroutineScope()

        // SideEffect runs after every successful recomposition, so a new coroutine with the loader
        // is launched each time, in the composition's scope.
        SideEffect({
            scope.launch {
                SiteInfoTimestampLoader(activePageViewModel, viewModel, timestamp)
            }
        }
        )

        // Keyed on currentPermissions: onClose runs when this content leaves composition and also
        // whenever that key changes.
        DisposableEffect(viewModel.currentPermissions) {
            onDispose { viewModel.onClose() }
        }

        SiteSettingsSheet(
            webUri = viewModel.siteUri,
            securityState = activePageViewModel.securityState,
            timestamp = timestamp.value,
            onClearDataClick = {
                viewModel.clearSiteData()
                onDismiss()
                Toast.makeText(
                    context,
                    R.string.siteSettingsToastDataCleared,
                    Toast.LENGTH_SHORT
                ).show()
            },
            customPermissions = viewModel.hasCustomPermissions,
            toggleItems = toggleItems.value,
            onRestoreDefaultsClick = {
                viewModel.clearSiteSettings()
                onDismiss()
            }
        ) {
            navController.popBackStack()
        }
    }
}
