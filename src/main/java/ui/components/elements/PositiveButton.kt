/*
 * Composes the accepting Material button. It has the same large shape, 12dp padding and button
 * typography as NegativeButton, but it has no border, and its label uses onPrimary so that it
 * stays readable on the primary fill.
 */
package ui.components.elements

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

// The accepting button of a sheet: filled with the accent (primary) colour.
@Composable
fun PositiveButton(textRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // No border is set, unlike NegativeButton; onClick runs on every tap.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Theme.colors.primary,
            contentColor = Theme.colors.onPrimary
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        // The label takes onPrimary from the button colours as its content colour.
        Text(stringResource(textRes), style = MaterialTheme.typography.button)
    }
}
