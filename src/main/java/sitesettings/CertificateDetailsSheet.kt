/*
 * Lists the fields of a page's SSL certificate under uppercase section headers and smaller
 * subsection labels. The issued-to and issued-by names and the validity dates come straight from
 * SslCertificate. The serial number, the SHA-256 and SHA-1 fingerprints and the subject
 * alternative names are read from its X509Certificate, which the code only reads on API 29 and
 * above. A null certificate leaves just the title and its back button.
 */
package sitesettings

import android.net.http.SslCertificate
import android.os.Build
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.theme.bodyStyle
import com.opera.cryptobrowser.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import java.util.Locale

// The page's certificate: to whom and by whom it was issued, its validity period and (from Android 10) its serial
// number, fingerprints and subject alternative names.
@Composable
fun CertificateDetailsSheet(sslCertificate: SslCertificate?, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        SiteSettingsTitle(AnnotatedString(stringResource(R.string.certificateSheetTitle)), onBack = onBackClick)
        if (sslCertificate != null) {
            Section(stringResource(R.string.certificateSheetIssuedTo))
            NameInfo(sslCertificate.issuedTo)
            Section(stringResource(R.string.certificateSheetIssuedBy))
            NameInfo(sslCertificate.issuedBy)
            val context = LocalContext.current
            Section(stringResource(R.string.certificateSheetValidityPeriod))
            Subsection(stringResource(R.string.certificateSheetIssuedOn))
            // Both dates use the device's medium date format for the current locale.
            Info(DateFormat.getMediumDateFormat(context).format(sslCertificate.validNotBeforeDate))
            Subsection(stringResource(R.string.certificateSheetExpiresOn))
            Info(DateFormat.getMediumDateFormat(context).format(sslCertificate.validNotAfterDate))
            if (Build.VERSION.SDK_INT >= 29) {
                val x509Certificate = sslCertificate.x509Certificate
                if (x509Certificate != null) {
                    Section(stringResource(R.string.certificateSheetSerialNumber))
                    // The serial number's decimal digits are split into pairs joined by colons, so
                    // 1234567 becomes 12:34:56:7, with a trailing odd digit standing alone.
                    Info(x509Certificate.serialNumber.toString().chunked(2).joinToString(":"))
                    Section(stringResource(R.string.certificateSheetFingerprints))
                    Subsection(stringResource(R.string.certificateSheetSha256Fingerprint))
                    Info(fingerprint("SHA-256", x509Certificate))
                    Subsection(stringResource(R.string.certificateSheetSha1Fingerprint))
                    Info(fingerprint("SHA-1", x509Certificate))
                    Section(stringResource(R.string.certificateSheetExtensions))
                    // An empty collection is treated like null. In that case the Extensions header
                    // is shown with nothing under it.
                    val alternativeNames = x509Certificate.subjectAlternativeNames?.takeIf { it.isNotEmpty() }
                    if (alternativeNames != null) {
                        Subsection(stringResource(R.string.certificateSheetSubjectAlternativeName))
                        for (name in alternativeNames) {
                            // first entry is the general name type code, second its value
                            val type = when (name[0]) {
                                1 -> "RFC822Name"
                                2 -> "DNSName"
                                3 -> "X400Address"
                                4 -> "X500Name"
                                5 -> "EDIPartyName"
                                6 -> "URIName"
                                7 -> "IPAddress"
                                8 -> "OIDName"
                                else -> name[0]
                            }
                            // Known codes print as their name, so code 2 gives "DNSName: "
                            // followed by the value. A code outside 1 to 8 prints as the number
                            // itself.
                            Info("$type: ${name[1]}")
                        }
                    }
                }
            }
        }
    }
}

// The common name, organization and organizational unit of a name, those that are set.
@Composable
private fun NameInfo(name: SslCertificate.DName) {
    // Each part is shown only when it is non-null and non-empty, so a name holding only a common
    // name produces a single subsection.
    name.cName.takeUnless { it.isNullOrEmpty() }?.let {
        Subsection(stringResource(R.string.certificateSheetCommonName))
        Info(it)
    }
    name.oName.takeUnless { it.isNullOrEmpty() }?.let {
        Subsection(stringResource(R.string.certificateSheetOrganization))
        Info(it)
    }
    name.uName.takeUnless { it.isNullOrEmpty() }?.let {
        Subsection(stringResource(R.string.certificateSheetOrganizationalUnit))
        Info(it)
    }
}

@Composable
private fun Section(text: String) {
    // Locale.ROOT makes the uppercasing independent of the device language, so headers do not
    // change letters under locale-specific case rules.
    Text(
        text.uppercase(Locale.ROOT),
        Modifier.fillMaxWidth().padding(top = 16.dp),
        Theme.colors.onSurfaceMedium,
        style = Theme.typography.bodyStyle()
    )
}

@Composable
private fun Subsection(text: String) {
    Text(text, Modifier.fillMaxWidth().padding(top = 4.dp), Theme.colors.onSurfaceMedium, style = Theme.typography.bodyStyle())
}

@Composable
private fun Info(text: String) {
    Text(text, Modifier.fillMaxWidth().padding(top = 4.dp), Theme.colors.onSurface)
}

// The certificate's digest in hex, two digits a byte, separated by spaces; empty when it cannot be computed.
private fun fingerprint(algorithm: String, x509Certificate: X509Certificate): String = try {
    // Each digest byte becomes two uppercase hex digits, with negative bytes shown unsigned, so
    // 0x0A and 0xFF give "0A FF". A SHA-256 digest of 32 bytes gives 95 characters.
    MessageDigest.getInstance(algorithm).digest(x509Certificate.encoded).joinToString(" ") { "%02X".format(it) }
} catch (e: NoSuchAlgorithmException) {
    ""
} catch (e: CertificateEncodingException) {
    ""
}
