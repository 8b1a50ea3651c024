/*
 * Draws the rate-us sheet: a centred picture, a title, a description and a right-aligned row of
 * "not now" and "sure". The public RateUsSheet only forwards to the private layout. Neither button
 * closes anything itself; what each one does is up to the caller's onAccept and onCancel.
 */
package ratings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.opera.cryptobrowser.R

/** Kotlin form of the decompiled ratings/RateUsSheetKt.java ("com.opera.cryptobrowser.rateus.RateUsSheet (RateUsSheet.kt:28)"). */
@Composable
fun RateUsSheet(onAccept: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    RateUsSheetContent(onAccept, onCancel, modifier)
}

@Composable
private fun RateUsSheetContent(onAccept: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and the 16 dp padding is added inside it.
    Column(modifier.padding(16.dp)) {
        // Only the picture is centred; the texts keep the column's default start alignment. Fit
        // scales the picture to lie wholly inside the 180 dp square while keeping its aspect
        // ratio.
        Image(
            painterResource(R.drawable.rate_us), contentDescription = null,
            modifier = Modifier.size(180.dp).align(Alignment.CenterHorizontally), contentScale = ContentScale.Fit
        )
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.rate_us_sheet_title), color = Theme.colors.onBackground, style = Theme.typography.subtitle1)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.rate_us_sheet_description), color = Theme.colors.onSurface, style = Theme.typography.body2)
        Spacer(Modifier.height(24.dp))
        // The decompiled code draws SheetButtons(accept = R.string.sure, cancel = R.string.not_now)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // With End arrangement, "not now" sits to the left of "sure", and both are at the
            // right edge.
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.not_now), color = Theme.colors.primary)
            }
            TextButton(onClick = onAccept) {
                Text(stringResource(R.string.sure), color = Theme.colors.primary)
            }
        }
    }
}
