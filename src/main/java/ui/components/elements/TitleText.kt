package ui.components.elements

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// The title of a sheet: the string textId in the theme's h1 style.
@Composable
fun TitleText(textId: Int, modifier: Modifier = Modifier) {
    Text(stringResource(textId), modifier, style = MaterialTheme.typography.h1)
}
