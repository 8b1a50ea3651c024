/*
 * Lays out the connection-security sheet: a title built from the address and its security state,
 * then a certificate row and a resources row. Each row gets its colour, icon and title text from
 * getCertificateInfo or getResourcesInfo, which return a SecureStateInformation. The two functions
 * differ in which inputs win. A non-null SSL error adds a bulleted reason from getSslErrorReason
 * under the certificate row. The caller supplies every value and callback, so the sheet keeps no
 * state of its own.
 */
package sitesettings

import android.net.Uri
import android.net.http.SslError
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pageview.ActivePageViewModel
import app.theme.Theme
import com.opera.cryptobrowser.R

// The connection's security: the certificate (valid, in error or missing; a link to its details) and whether all of
// the page's resources came over a secure connection.
@Composable
fun SecurityDetailsSheet(
    uri: Uri,
    secureState: ActivePageViewModel.SecurityState,
    isSecure: Boolean,
    hasInsecureResources: Boolean,
    certificateOwner: String,
    sslError: SslError?,
    showCertificate: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        SiteSettingsTitle(buildAnnotatedUrl(uri, secureState), onBack = onBackClick)
        // An SSL error outranks isSecure, so a page with an error and isSecure true still gets the
        // warning row. The chosen title text is formatted with certificateOwner.
        val certificateInfo = getCertificateInfo(sslError, isSecure)
        SecurityInfoSection(
            certificateInfo.iconColor,
            certificateInfo.icon,
            stringResource(certificateInfo.title, certificateOwner),
            Modifier.padding(top = 16.dp)
        )
        // Only the error's primaryError is turned into text, so one reason is shown even if the
        // certificate has several faults.
        if (sslError != null) {
            Text(getSslErrorReason(sslError.primaryError), Modifier.padding(horizontal = 30.dp), style = Theme.typography.body1)
        }
        // The outer 28dp padding comes before clickable, so it is not part of the touch area. The
        // inner 2dp is, which gives the link a 30dp total indent, matching the error text above.
        if (isSecure) {
            Text(
                stringResource(R.string.siteSecurityDialogCertificateDetails),
                Modifier.padding(horizontal = 28.dp).clickable(onClick = showCertificate).padding(2.dp),
                Theme.colors.primary,
                style = Theme.typography.body1
            )
        }
        // isSecure is passed as hasSecureResources. For example, isSecure false with
        // hasInsecureResources false still gives the insecure row.
        val resourcesInfo = getResourcesInfo(hasInsecureResources, isSecure)
        SecurityInfoSection(
            resourcesInfo.iconColor,
            resourcesInfo.icon,
            stringResource(resourcesInfo.title, uri.host.toString()),
            Modifier.padding(top = 20.dp)
        )
    }
}

@Composable
fun getCertificateInfo(sslError: SslError?, isSecure: Boolean): SecureStateInformation = when {
    // The branches are checked top to bottom, so this one wins whenever an error exists.
    sslError != null ->
        SecureStateInformation(Theme.colors.tertiary, R.drawable.ssl_warning_large, R.string.siteSecurityDialogCertificateDescriptionError)
    // This is reached only when there is no error. A false isSecure falls through to the
    // padlock-less, medium-colour row.
    isSecure ->
        SecureStateInformation(Theme.colors.tertiaryAccent, R.drawable.ic_padlock, R.string.siteSecurityDialogCertificateDescriptionSecure)
    else -> SecureStateInformation(
        Theme.colors.onSurfaceMedium, R.drawable.icon_no_padlock, R.string.siteSecurityDialogCertificateDescriptionInsecure
    )
}

@Composable
fun getResourcesInfo(hasInsecureResources: Boolean, hasSecureResources: Boolean): SecureStateInformation = when {
    // Only this one of the four flag combinations shows the padlock. The other three fall through
    // to the warning row.
    !hasInsecureResources && hasSecureResources ->
        SecureStateInformation(Theme.colors.tertiaryAccent, R.drawable.ic_padlock, R.string.siteSecurityDialogConnectionDescriptionSecure)
    else -> SecureStateInformation(
        Theme.colors.tertiary, R.drawable.ssl_warning_large, R.string.siteSecurityDialogConnectionDescriptionInsecure
    )
}

@Composable
fun getSslErrorReason(errorCode: Int): AnnotatedString {
    // Any error code not listed, including unknown ones, maps to the generic "invalid" text.
    val reason = stringResource(
        when (errorCode) {
            SslError.SSL_NOTYETVALID -> R.string.siteSecurityDialogCertificateErrorNotYetValid
            SslError.SSL_EXPIRED -> R.string.siteSecurityDialogCertificateErrorExpired
            SslError.SSL_IDMISMATCH -> R.string.siteSecurityDialogCertificateErrorIdMismatch
            SslError.SSL_UNTRUSTED -> R.string.siteSecurityDialogCertificateErrorUntrusted
            SslError.SSL_DATE_INVALID -> R.string.siteSecurityDialogCertificateErrorDateInvalid
            else -> R.string.siteSecurityDialogCertificateErrorInvalid
        }
    )
    return buildAnnotatedString {
        // A ParagraphStyle makes the text its own paragraph, so restLine can indent every wrapped
        // line by 12sp. The first line instead starts with tab, bullet, tab.
        withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))) {
            append("\t")
            append("•")
            append("\t")
            append(reason)
        }
    }
}
