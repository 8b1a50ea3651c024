/*
 * Composes a centred column that identifies a requesting site: a 40dp round letter badge derived
 * from the host, a 12dp gap, then a row with a padlock image and the host text. The badge letter
 * is recomputed from the host string at each composition, and no image is loaded.
 */
package ui.components.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.opera.cryptobrowser.R
import favicon.Favicon
import favicon.FaviconView

// Kotlin form of the decompiled ProviderInfoKt.java (ProviderInfo.kt): the requesting site's icon, then a padlock and
// its host. (The site icon was loaded with Coil, which is not on the classpath: the host's letter icon stands in.)
@Composable
fun ProviderInfo(providerHost: String, modifier: Modifier = Modifier) {
    // Horizontal centring lines up the badge over the padlock row whatever their widths.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        FaviconView(
            Favicon.Letter(providerHost.removePrefix("www.").take(1).uppercase(), android.graphics.Color.GRAY),
            Modifier.clip(CircleShape).size(40.dp).background(Theme.colors.surfaceRaised),
            contentDescription = stringResource(R.string.web3_switch_chain_provider_icon)
        )
        // Gap between the badge and the host row.
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // The padlock stands before the host, with a fixed string resource as its description.
            Image(painterResource(R.drawable.icon_padlock_v2), stringResource(R.string.web3_switch_chain_padlock_icon))
            Spacer(Modifier.width(6.dp))
            Text(providerHost, style = MaterialTheme.typography.body1)
        }
    }
}
