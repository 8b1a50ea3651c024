package app.compose.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The two buttons of the app's sheets: the primary (filled) one that confirms and the secondary (outlined) one that
// cancels.

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    CBButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}

@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    CBOutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}
