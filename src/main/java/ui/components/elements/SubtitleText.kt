package ui.components.elements

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

// The subtitle of a sheet: the string textId in the given colour, in the theme's h3 style.
@Composable
fun SubtitleText(textId: Int, color: Color, modifier: Modifier = Modifier) {
    Text(stringResource(textId), modifier, color = color, style = MaterialTheme.typography.h3)
}
