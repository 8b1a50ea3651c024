/*
 * Lays out one centred row: a dot image whose content description comes from resources, a fixed
 * 6dp gap, then the given name in body2 text. The caller's modifier applies to the row only; its
 * children get none.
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

// Kotlin form of the decompiled ActiveNetwork.java (ActiveNetwork.kt): a green dot and the name of the active network.
@Composable
fun ActiveNetworkRow(activeNetworkName: String, modifier: Modifier = Modifier) {
    // Arrangement.Center keeps the dot and name together in the middle when the row is wider than
    // they need.
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The description comes from a string resource so that screen readers announce the dot.
        Image(painterResource(R.drawable.green_dot), stringResource(R.string.web3_switch_chain_green_dot_icon))
        // The same 6dp gap as in the disclaimer and provider rows.
        Spacer(Modifier.width(6.dp))
        // The name is shown exactly as passed.
        Text(activeNetworkName, style = MaterialTheme.typography.body2)
    }
}
