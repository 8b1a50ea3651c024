/*
 * Draws a scrollable sheet whose only action is one button. RequestAuthenticationSheet and its
 * alias sheet both render the same private content. That content stacks a full-width image, a
 * title, a subtitle and a centred button that calls onAccept. The sheet never closes itself:
 * pressing the button only calls onAccept, so whoever shows the sheet must take it away.
 */
package app.requestauth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.opera.cryptobrowser.R
import ui.components.elements.PositiveButton
import ui.components.elements.SubtitleText
import ui.components.elements.TitleText

// Kotlin form of the decompiled RequestAuthenticationSheetKt / CenterRowButtonLambda (RequestAuthenticationSheet.kt).

@Composable
fun RequestAuthenticationSheet(onAccept: () -> Unit) {
    RequestAuthenticationContent(onAccept)
}

/** The sheet that the permission queue shows for a request that needs no details: one button accepts it. */
@Composable
fun sheet(onAccept: () -> Unit) = RequestAuthenticationSheet(onAccept)

@Composable
private fun RequestAuthenticationContent(onAccept: () -> Unit) {
    // The column scrolls so that the button stays reachable when the image and texts are taller
    // than the space the sheet gets.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // FillWidth scales the image to the column's width and keeps its aspect ratio, so its
        // height follows the screen width. The null description marks it as decorative for
        // accessibility.
        Image(
            painterResource(R.drawable.new_features), null, Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
            TitleText(R.string.NewFeaturesSheetTitle)
            Spacer(Modifier.height(8.dp))
            SubtitleText(R.string.NewFeaturesDescription, Theme.colors.onSurfaceMedium)
            Spacer(Modifier.height(24.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the button the whole row, so the row's centred arrangement has
                // no visible effect while the weight is there.
                PositiveButton(R.string.RequestAuthenticateButton, onAccept, Modifier.weight(1f).fillMaxWidth().padding(8.dp))
            }
        }
    }
}
