/*
 * Shows a string resource as a caption, in the medium-emphasis surface colour, above a plain value
 * in body text.
 */
package web3.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Theme

// Kotlin form of the decompiled TextPairKt.java (TextPair.kt): a label over its value.
@Composable
fun TextPair(label: Int, value: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(stringResource(label), color = Theme.colors.onSurfaceMedium, style = MaterialTheme.typography.caption)
        Text(value, style = MaterialTheme.typography.body1)
    }
}
