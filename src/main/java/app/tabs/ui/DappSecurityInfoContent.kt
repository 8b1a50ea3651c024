/*
 * Builds a dapp's security report from a DappSecurityInfo: a header with the project name and
 * contract dates, a three-line summary, a list of malicious addresses when the dapp is flagged, a
 * provider credit with a disclaimer, and a button for more details. DappSecurityInfoContent reads
 * every value from the info object and passes plain values to the private composables, so none of
 * them sees the info type. Link taps leave through onLinkClicked as URL strings, and the back
 * arrow through onBackClick. Nothing here opens a URL or keeps state.
 */
package app.tabs.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Theme
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Kotlin form of the decompiled DappSecurityInfoContentKt.java and its lambda classes (DappSecurityInfoContent.kt):
// the dapp security report of the privacy top sheet. The project icon was loaded from its URL with Coil (not on the
// classpath): the default network icon stands in.

@Composable
fun DappSecurityInfoContent(
    dappSecurityInfo: DappSecurityInfo,
    onBackClick: () -> Unit,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 16 dp horizontal padding is added after the caller's modifier, so it sits inside any
    // size or background the caller sets. The sections stack from top to bottom in call order.
    Column(modifier.padding(horizontal = 16.dp)) {
        // The header holds the back arrow and the project name. The two contract dates are passed
        // as raw strings and formatted inside.
        ProjectInfo(
            dappSecurityInfo.projectName, dappSecurityInfo.iconUrl, dappSecurityInfo.contractCreated,
            dappSecurityInfo.contractUpdated, onBackClick
        )
        Divider(color = Theme.colors.onBackgroundAlt)
        // Each verdict reaches the summary as a plain value read here. The audit firm, time and
        // link are read even for a project that is not audited, but they are shown only for an
        // audited one.
        ReportSummary(
            dappSecurityInfo.isAudited(), dappSecurityInfo.isAllContractOpen(), dappSecurityInfo.isDangerous(),
            dappSecurityInfo.auditFirm(), dappSecurityInfo.auditTime(), dappSecurityInfo.auditLink(), onLinkClicked
        )
        // The list needs both flags: a dangerous dapp without malicious addresses gets the summary
        // line but no list. This divider appears only together with the list.
        if (dappSecurityInfo.isDangerous() && dappSecurityInfo.hasMaliciousAddresses()) {
            Divider(color = Theme.colors.onBackgroundAlt)
            MaliciousAddresses(
                dappSecurityInfo.maliciousAddressCount(), dappSecurityInfo.maliciousContracts,
                dappSecurityInfo.maliciousCreators
            )
        }
        // The credit and the details button are drawn whatever the verdict.
        PoweredBy()
        MoreDetails(dappSecurityInfo.storeUrl, dappSecurityInfo.reportLink, onLinkClicked)
    }
}

@Composable
private fun ProjectInfo(
    projectName: String,
    @Suppress("UNUSED_PARAMETER") iconUrl: String,
    contractCreated: String,
    contractUpdated: String,
    onBackClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        // A Box overlaps its children: the back button is pinned to the start edge and the icon
        // with the name is centred over the full width, so a long name may run under the button.
        Box(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            IconButton(onBackClick, Modifier.align(Alignment.CenterStart).size(24.dp)) {
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = Theme.colors.onSurface)
            }
            Row(Modifier.align(Alignment.Center)) {
                Image(
                    painterResource(R.drawable.network_icon_default), null,
                    Modifier.padding(end = 8.dp).clip(CircleShape).size(24.dp)
                )
                Text(
                    projectName, Modifier.align(Alignment.CenterVertically), Theme.colors.onSurfaceMedium,
                    fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2
                )
            }
        }
        // Both dates go through formatTimestamp, which reads them as epoch seconds.
        Text(
            stringResource(R.string.dappProjectCreatedDate, formatTimestamp(contractCreated)),
            color = Theme.colors.onSurfaceWeak, style = MaterialTheme.typography.body2
        )
        Text(
            stringResource(R.string.dappLastDeploymentDate, formatTimestamp(contractUpdated)),
            Modifier.padding(top = 4.dp), Theme.colors.onSurfaceWeak, style = MaterialTheme.typography.body2
        )
    }
}

@Composable
private fun ReportSummary(
    audited: Boolean,
    allContractsOpen: Boolean,
    dangerous: Boolean,
    auditFirm: String,
    auditTime: String,
    auditLink: String,
    onLinkClicked: (String) -> Unit
) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(
            stringResource(R.string.dappReportSummary), color = Theme.colors.onSurface, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
        // Each line picks its icon and text as one pair. Dangerous gives the dangerous icon with
        // the found text, otherwise the secure icon with the none-found text. The other two lines
        // use the vulnerable icon for their negative case.
        SummaryRow(
            if (dangerous) R.drawable.ic_dapp_dangerous to R.string.dappMaliciousAddressFound
            else R.drawable.ic_dapp_secure to R.string.dappNoMaliciousAddress
        )
        SummaryRow(
            if (allContractsOpen) R.drawable.ic_dapp_secure to R.string.dappSmartContractsOpen
            else R.drawable.ic_dapp_vulnerable to R.string.dappSmartContractsNotOpen
        )
        SummaryRow(
            if (audited) R.drawable.ic_dapp_secure to R.string.dappProjectAudited
            else R.drawable.ic_dapp_vulnerable to R.string.dappProjectNotAudited
        )
        // The firm, date and report link are indented 24 dp to line up with the summary text.
        // auditTime is shown as given, not formatted like the contract dates.
        if (audited) {
            Text(
                stringResource(R.string.dappAuditFirm, auditFirm), Modifier.padding(start = 24.dp, top = 8.dp),
                Theme.colors.onSurfaceWeak, style = MaterialTheme.typography.body2
            )
            Text(
                stringResource(R.string.dappAuditDate, auditTime), Modifier.padding(start = 24.dp, top = 4.dp),
                Theme.colors.onSurfaceWeak, style = MaterialTheme.typography.body2
            )
            // The whole label is one link: the character offset passed to the click lambda is
            // ignored, and any tap hands auditLink to the caller.
            ClickableText(
                AnnotatedString(stringResource(R.string.dappAuditReport)), Modifier.padding(start = 24.dp, top = 4.dp),
                MaterialTheme.typography.body2.copy(color = Theme.colors.onSurface)
            ) { onLinkClicked(auditLink) }
        }
    }
}

// One line of the summary: its icon and text.
@Composable
private fun SummaryRow(iconAndText: Pair<Int, Int>) {
    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(iconAndText.first), null)
        Text(
            stringResource(iconAndText.second), Modifier.padding(start = 8.dp), Theme.colors.onSurfaceMedium,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
private fun MaliciousAddresses(count: Int, maliciousContracts: List<String>, maliciousCreators: List<String>) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(
            stringResource(R.string.dappMaliciousAddresses), color = Theme.colors.onSurface,
            fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2
        )
        // At most three addresses are listed, contracts first.
        val shownCount = minOf(count, 3)
        val contractLabel = stringResource(R.string.dappContract)
        val creatorLabel = stringResource(R.string.dappCreator)
        // Creators fill whatever of the three slots the contracts leave. With count 5 and one
        // contract, shownCount is 3: one contract line is drawn, then creators at indices 0 and 1.
        // With three or more contracts, the creator range is empty.
        for (contract in maliciousContracts.take(shownCount)) {
            // Each line is the shortened address with its label in parentheses. A ten-character
            // address such as 0x12345678 becomes 0x123...5678, and nine characters or fewer stay
            // whole.
            MaliciousAddressItem("${shortenAddress(contract)} ($contractLabel)")
        }
        for (index in 0 until shownCount - maliciousContracts.size) {
            MaliciousAddressItem("${shortenAddress(maliciousCreators[index])} ($creatorLabel)")
        }
        // The remaining addresses are only counted: a count of 5 gives a line reading 2 more.
        if (count > 3) {
            Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.ic_dapp_more_addresses), null)
                Text(
                    stringResource(R.string.dappMaliciousAddressesMore, count - 3), Modifier.padding(start = 8.dp),
                    Theme.colors.onSurfaceWeak, style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

@Composable
private fun MaliciousAddressItem(address: String) {
    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_dapp_malicious_address), null)
        Text(
            address, Modifier.padding(start = 8.dp), Theme.colors.onSurfaceMedium, style = MaterialTheme.typography.body2
        )
    }
}

@Composable
private fun PoweredBy() {
    // The label sits above the logo in a narrow column, and the disclaimer takes the rest of the
    // row in small primary-coloured text.
    Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.dappReportPoweredBy), color = Theme.colors.onSurfaceMedium, fontSize = 8.sp)
            Image(painterResource(R.drawable.logo_go_plus), null, Modifier.size(24.dp, 20.dp).padding(top = 2.dp))
        }
        Text(
            stringResource(R.string.dappInfoDisclaimer), Modifier.padding(start = 12.dp), Theme.colors.primary,
            fontSize = 10.sp, lineHeight = 13.sp
        )
    }
}

@Composable
private fun MoreDetails(storeUrl: String, reportLink: String, onLinkClicked: (String) -> Unit) {
    // Full width with 16 dp below it, so it closes the report. Its outline uses onSurface, while
    // its label uses primary.
    OutlinedButton(
        // Falls back to the report link when no store URL is known.
        { onLinkClicked(storeUrl.ifEmpty { reportLink }) },
        Modifier.fillMaxWidth().padding(bottom = 16.dp),
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, Theme.colors.onSurface)
    ) {
        Text(stringResource(R.string.dappMoreDetails), color = Theme.colors.primary, style = MaterialTheme.typography.button)
    }
}

// The timestamp is in seconds; unparsable input falls back to -1.
private fun formatTimestamp(timestamp: String): String {
    // A timestamp of 1650000000 becomes 1650000000000 ms, formatted in the device's default time
    // zone. The fallback -1 is one second before the epoch, so unparsable input shows 1969/12/31
    // or 1970/01/01 depending on the zone.
    val seconds = timestamp.toLongOrNull() ?: -1
    return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(seconds * 1000))
}

// Keeps the first five and last four characters of long addresses.
private fun shortenAddress(address: String): String =
    if (address.length <= 9) address else address.substring(0, 5) + "..." + address.substring(address.length - 4)
