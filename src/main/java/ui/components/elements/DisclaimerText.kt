/*
 * Composes one centred row of an info icon, a 6dp gap and a text looked up by string resource id.
 * It is laid out like ActiveNetworkRow; only the icon and the source of the text differ.
 */
package ui.components.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled DisclaimerText.java (DisclaimerText.kt): an info icon and the disclaimer textRes.
@Composable
fun DisclaimerText(textRes: Int, modifier: Modifier = Modifier) {
    // The caller's modifier sizes and places the whole row.
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The icon and its spoken description are fixed; only the text varies.
        Image(painterResource(R.drawable.icon_info), stringResource(R.string.contentDescriptionInfoIcon))
        Spacer(Modifier.width(6.dp))
        // textRes must be a string resource id, because stringResource throws for an id that
        // resolves to no string.
        Text(stringResource(textRes), style = MaterialTheme.typography.body2)
    }
}
