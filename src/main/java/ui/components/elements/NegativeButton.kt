/*
 * Composes the declining Material button as a pair to PositiveButton. Both use the large shape,
 * 12dp content padding and button typography. This one is drawn with a 1dp primary outline on the
 * background colour instead of a fill, so the two read as alternatives side by side in
 * SheetButtons.
 */
package ui.components.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme

// The declining button of a sheet: on the background, outlined and labelled in the accent (primary) colour.
@Composable
fun NegativeButton(textRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The shape and content padding match PositiveButton so that the two buttons look alike next
    // to each other.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        border = BorderStroke(1.dp, Theme.colors.primary),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Theme.colors.background,
            contentColor = Theme.colors.primary
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        // The label is looked up from textRes; its colour is the contentColor set above.
        Text(stringResource(textRes), style = MaterialTheme.typography.button)
    }
}
