/*
 * Shows the prompt as an image above a title, a subtitle and two buttons, and wires the buttons to
 * two actions built in DefaultBrowserSheet. One action opens the system screen for choosing
 * default apps and tells the view model the prompt was dismissed. The other stores the dismissal
 * in a preference flag. Both end by calling onDone, which the caller uses to close the sheet.
 */
package app.defaultbrowser.ui

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.history.Preferences
import app.theme.Theme
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.bottomSheets.defaultBrowser.models.DefaultBrowserViewModel
import ui.components.elements.SheetButtons
import ui.components.elements.SubtitleText
import ui.components.elements.TitleText

/**
 * The prompt to make this app the default browser: "set" opens the system's default-apps settings, "not now"
 * remembers that the prompt was dismissed; both then close the sheet (onDone).
 */
@Composable
fun DefaultBrowserSheet(model: DefaultBrowserViewModel = viewModel(), onDone: () -> Unit) {
    val context = LocalContext.current
    // Rebuilt on every composition, unlike onDismiss, and captures the current context and model.
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
    val onOpenSettings = {
        val intent = Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        model.onDismiss()
        onDone()
    }
    // Keyed on onDone, so a new callback from the caller is picked up while recompositions with
    // the same one reuse this lambda.
    val onDismiss = remember(onDone) {
        {
            // Stores that the prompt was dismissed; this path does not call the view model.
            Preferences.App.Prompts.Flags.DefaultBrowser.instance2.setValue(true)
            onDone()
        }
    }
    // The content takes only the two callbacks, so it can be composed without a view model.
    DefaultBrowserSheetContent(onOpenSettings, onDismiss)
}

@Composable
private fun DefaultBrowserSheetContent(onOpenSettings: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        // FillWidth scales the image to the sheet's width and lets its height follow the aspect
        // ratio.
        Image(
            painterResource(R.drawable.default_browser_image),
            stringResource(R.string.set_default_browser_image_desc),
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Text and buttons get 16 dp side margins, while the image above stays edge to edge.
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical spacing is 16 dp above the title, 8 dp between title and subtitle, and 24
            // dp before the buttons.
            Spacer(Modifier.height(16.dp))
            Column {
                TitleText(R.string.set_default_browser_title)
                Spacer(Modifier.height(8.dp))
                SubtitleText(R.string.set_default_browser_subtitle, Theme.colors.onSurfaceMedium)
                Spacer(Modifier.height(24.dp))
                // The two label resources and both callbacks are handed over in this order; which
                // callback each button fires is decided by SheetButtons.
                SheetButtons(
                    R.string.set_default_browser_button_positive,
                    R.string.set_default_browser_button_negative,
                    onDismiss,
                    onOpenSettings,
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
}
