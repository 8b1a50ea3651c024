/*
 * Runs the privacy top sheet as a small in-memory back stack of UiState values, each shown as one
 * screen. privacyTopSheet owns the stack, measures the site's storage again whenever the stack
 * size changes, and calls onClose on the settings view model when the sheet leaves composition.
 * Screens go forward through navigate and back through popBackStack. PrivacySheet, the overview,
 * turns the security state and dapp level from ActivePageViewModel into coloured icons and texts
 * through getEncryptionInfo and getDAPPInfo. AdsAndTrackerSection mirrors its two switches in
 * local state and forwards each change to the settings view model.
 */
package sitesettings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import android.widget.Toast
import app.pageview.ActivePageViewModel
import app.tabs.ui.DappSecurityInfoContent
import app.theme.Theme
import app.theme.bodyStyle
import app.theme.headlineStyle
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import components.CBSwitch

// The privacy top sheet (opened from the address bar's padlock): its screens are the UiState values, as the
// first commit's navigation routes named them (see PrivacyScreen): Idle the site's overview, Failure the connection's
// security, Success the certificate, Loading the dapp security report, Empty the site's settings.
@Composable
fun privacyTopSheet(
    siteSettingsViewModel: SiteSettingsViewModel,
    activePageViewModel: ActivePageViewModel,
    hidePrivacySheet: () -> Unit,
    modifier: Modifier = Modifier,
    initialState: UiState = UiState.Idle
) {
    // The screens opened so far, the overview first; back returns to the one before.
    val backStack = remember {
        // Idle is always at the bottom, so the list is never empty and last() always has a screen
        // to show. An initialState other than Idle is pushed on top, so Empty opens on site
        // settings and back leads to the overview.
        mutableStateListOf<UiState>(UiState.Idle).apply { if (initialState != UiState.Idle) add(initialState) }
    }
    // A push adds the screen even if it is already on the stack, and back removes one entry at a
    // time.
    val navigate: (UiState) -> Unit = { backStack.add(it) }
    // The size check keeps the overview, so back on the first screen does nothing.
    val popBackStack: () -> Unit = { if (backStack.size > 1) backStack.removeAt(backStack.lastIndex) }
    val context = LocalContext.current

    // The data the site stores, measured again on each screen change.
    var siteDataSize by remember { mutableStateOf(0L) }
    // Keyed on the stack size, the effect restarts after each push or pop and cancels any
    // measurement still running. Until the first result the size is 0.
    LaunchedEffect(backStack.size) {
        siteDataSize = activePageViewModel.getStorageUsage(siteSettingsViewModel.siteUri.toString())
    }
    // Changes made in the sheet take effect when it closes.
    DisposableEffect(siteSettingsViewModel) {
        // Keyed on the view model, so a different view model disposes the old effect and closes
        // the old one first.
        onDispose { siteSettingsViewModel.onClose() }
    }

    // The animation runs whenever the top of the stack changes. The lambda gets the state being
    // drawn, which during a transition can be the outgoing screen.
    AnimatedContent(targetState = backStack.last(), modifier = modifier, label = "privacyTopSheet") { screen ->
        val page = activePageViewModel.pageState().value
        // Idle falls to the else branch, the overview. Its site-settings link is offered only when
        // the site stores data or has custom permissions.
        when (screen) {
            // The security screen gets whether a certificate and insecure resources exist, the
            // issuer's organisation (empty when unknown) and the SSL error. Its certificate link
            // pushes Success.
            UiState.Failure -> SecurityDetailsSheet(
                siteSettingsViewModel.siteUri,
                activePageViewModel.getSecurityState(),
                page?.certificate != null,
                page?.hasInsecureResources == true,
                page?.certificate?.issuedBy?.oName ?: "",
                activePageViewModel.getSslError().value,
                { navigate(UiState.Success) },
                popBackStack
            )
            UiState.Success -> CertificateDetailsSheet(page?.certificate, popBackStack)
            // Clearing data and resetting permissions both close the whole sheet rather than going
            // back a screen.
            UiState.Empty -> {
                val toggleItems by siteSettingsViewModel.toggleItems.collectAsState()
                SiteSettingsSheet(
                    siteSettingsViewModel.siteUri,
                    activePageViewModel.getSecurityState(),
                    siteDataSize,
                    {
                        siteSettingsViewModel.clearSiteData()
                        hidePrivacySheet()
                        // The toast uses the captured context, so it still shows after the sheet
                        // is hidden.
                        Toast.makeText(context, R.string.siteSettingsToastDataCleared, Toast.LENGTH_SHORT).show()
                    },
                    siteSettingsViewModel.hasCustomPermissions(),
                    toggleItems,
                    {
                        siteSettingsViewModel.resetPermissions()
                        hidePrivacySheet()
                    },
                    popBackStack
                )
            }
            // Without dapp security info this screen draws nothing, since the let block is
            // skipped.
            UiState.Loading -> activePageViewModel.getDappSecurityInfoState().value?.let { info ->
                DappSecurityInfoContent(info, popBackStack, { url ->
                    hidePrivacySheet()
                    context.startActivity(MainActivity.createNavigateIntent(context, url))
                })
            }
            else -> PrivacySheet(
                siteSettingsViewModel,
                activePageViewModel,
                siteDataSize > 0L || siteSettingsViewModel.hasCustomPermissions(),
                { navigate(UiState.Failure) },
                { navigate(UiState.Loading) },
                { navigate(UiState.Empty) }
            )
        }
    }
}

@Composable
fun PrivacySheet(
    viewModel: SiteSettingsViewModel,
    activePageViewModel: ActivePageViewModel,
    showAds: Boolean,
    showSecurityDetails: () -> Unit,
    showDappsSecurityDetails: () -> Unit,
    showSiteSetting: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // The title is the site's URL, coloured by getTextAndSpanStyle from the scheme and the
        // security state.
        SiteSettingsTitle(buildAnnotatedUrl(viewModel.siteUri, activePageViewModel.getSecurityState()))
        val encryptionInfo = getEncryptionInfo(activePageViewModel.getSecurityState())
        SecurityInfoSection(
            encryptionInfo.iconColor,
            encryptionInfo.icon,
            stringResource(encryptionInfo.title),
            Modifier.padding(top = 16.dp),
            stringResource(encryptionInfo.description),
            stringResource(R.string.details),
            Theme.typography.bodyStyle(),
            showSecurityDetails
        )
        // The tap saves the change through the repository and also copies it into
        // currentPermissions, so the in-memory permissions match what was stored.
        if (viewModel.currentPermissions.excludedFromSecureConnections) {
            InsecureConnectionWarning(onClick = {
                viewModel.siteSettingsRepository.setExcludedFromSecureConnections(
                    viewModel.siteUri, viewModel.currentPermissions.isPrivate, false
                )
                viewModel.currentPermissions = viewModel.currentPermissions.copy(excludedFromSecureConnections = false)
            })
        }
        // The dapp security line appears only when the view model reports a policy override.
        if (viewModel.hasPolicyOverride) {
            val dappInfo = getDAPPInfo(activePageViewModel.getDappSecurityLevel())
            SecurityInfoSection(
                dappInfo.iconColor,
                dappInfo.icon,
                stringResource(dappInfo.title),
                Modifier.padding(top = 8.dp),
                stringResource(dappInfo.description),
                stringResource(R.string.details),
                Theme.typography.bodyStyle(),
                showDappsSecurityDetails
            )
        }
        // A 1dp spacer filled with the alternate background colour acts as a divider line.
        Spacer(
            Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp).height(1.dp)
                .background(Theme.colors.onBackgroundAlt)
        )
        val context = LocalContext.current
        AdsAndTrackerSection(viewModel, activePageViewModel, { openBrowserSettings(context) })
        // showAds is true when the site stores data or has custom permissions, and only then is
        // the site settings link shown.
        if (showAds) {
            Spacer(
                Modifier.fillMaxWidth().padding(vertical = 8.dp).height(1.dp).background(Theme.colors.onBackgroundAlt)
            )
            SiteSettingsButton(Modifier.fillMaxWidth().clickable(onClick = showSiteSetting).padding(vertical = 8.dp))
        }
    }
}

@Composable
fun SecurityInfoSection(
    iconColor: Color,
    icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    description: String = "",
    linkText: String = "",
    textStyle: TextStyle = Theme.typography.body1,
    onDetailsClick: () -> Unit = {}
) {
    Row(modifier) {
        // The icon is tinted with the state's colour, so one drawable can serve several states.
        Image(painterResource(icon), null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(iconColor))
        Column(Modifier.fillMaxWidth().padding(start = 8.dp).align(Alignment.CenterVertically)) {
            Text(title, style = textStyle)
            // With an empty description the clickable line is not drawn, so a section built with
            // the defaults has no details link.
            if (description.isNotEmpty()) {
                Text(
                    annotatedDescription(description, linkText),
                    Modifier.clickable(onClick = onDetailsClick),
                    style = Theme.typography.body1
                )
            }
        }
    }
}

@Composable
fun SiteSettingsButton(modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.site_settings), Modifier.weight(1f), style = Theme.typography.subtitle1)
        Image(
            painterResource(R.drawable.arrow_right), null, Modifier.padding(8.dp),
            colorFilter = ColorFilter.tint(Theme.colors.onSurfaceMedium)
        )
    }
}

@Composable
fun SiteSettingsTitle(text: AnnotatedString, modifier: Modifier = Modifier, onBack: (() -> Unit)? = null) {
    Box(modifier, contentAlignment = Alignment.CenterStart) {
        if (onBack != null) {
            // The back button appears only when onBack is given, at the start of the box.
            IconButton(onBack, Modifier.size(24.dp)) {
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = Theme.colors.onSurface)
            }
        }
        // The 46dp padding on both sides keeps the centred title clear of the 24dp back button
        // while staying centred on the sheet.
        Text(
            text,
            Modifier.fillMaxWidth().height(24.dp).padding(horizontal = 46.dp),
            textAlign = TextAlign.Center,
            style = Theme.typography.headlineStyle()
        )
    }
}

@Composable
fun buildAnnotatedUrl(uri: Uri, securityState: ActivePageViewModel.SecurityState): AnnotatedString = buildAnnotatedString {
    for ((text, style) in getTextAndSpanStyle(uri, securityState)) {
        withStyle(style) { append(text) }
    }
}

@Composable
fun getDAPPInfo(dappSecurityLevel: ActivePageViewModel.DappSecurityLevel): SecureStateInformation = when (dappSecurityLevel) {
    ActivePageViewModel.DappSecurityLevel.None -> SecureStateInformation(Theme.colors.onSurfaceMedium, 0, 0, 0)
    ActivePageViewModel.DappSecurityLevel.Secure ->
        SecureStateInformation(Theme.colors.tertiaryAccent, R.drawable.ic_padlock, R.string.dappIsVerified, R.string.dappNoSecurityIssues)
    ActivePageViewModel.DappSecurityLevel.Vulnerable -> SecureStateInformation(
        Theme.colors.tertiaryFaint, R.drawable.ic_dapp_vulnerable_shield, R.string.dappSecurityReportAvailableText,
        R.string.dappPotentialIssuesFound
    )
    ActivePageViewModel.DappSecurityLevel.Dangerous ->
        SecureStateInformation(Theme.colors.tertiary, R.drawable.ic_security_warning, R.string.dappInsecure, R.string.dappSecureIssuesDetected)
}

@Composable
fun getEncryptionInfo(securityState: ActivePageViewModel.SecurityState): SecureStateInformation = when (securityState) {
    ActivePageViewModel.SecurityState.Secure -> SecureStateInformation(
        Theme.colors.tertiaryAccent, R.drawable.ic_padlock, R.string.siteSettingsConnectionSecure,
        R.string.siteSettingsSecurityDescriptionSecure
    )
    ActivePageViewModel.SecurityState.Insecure -> SecureStateInformation(
        Theme.colors.onSurfaceMedium, R.drawable.icon_no_padlock, R.string.siteSettingsConnectionInsecure,
        R.string.siteSettingsSecurityDescriptionInsecure
    )
    // SslError shares its description with Insecure but shows a warning icon in the tertiary
    // colour.
    ActivePageViewModel.SecurityState.SslError -> SecureStateInformation(
        Theme.colors.tertiary, R.drawable.ssl_warning_large, R.string.siteSettingsConnectionSecurityError,
        R.string.siteSettingsSecurityDescriptionInsecure
    )
}

private fun openBrowserSettings(context: Context) {
    // The settings screen is started by its class name within this app's package, through an
    // explicit intent.
    context.startActivity(Intent().setClassName(context, "com.opera.cryptobrowser.settings.BrowserSettingsActivity"))
}

@Composable
private fun AdsAndTrackerSection(
    siteSettingsViewModel: SiteSettingsViewModel,
    activePageViewModel: ActivePageViewModel,
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These are the per-page counts shown on the two buttons, and the section recomposes as they
    // change.
    val blockedCounts by activePageViewModel.blockedUrlCounts.collectAsState()
    // Blocking on in the browser's settings, and on for this site (not excluded).
    val adsBlocked by siteSettingsViewModel.primaryAllowed.collectAsState()
    // The flag is seeded once from the state at first composition. remember has no key, so later
    // changes of adsBlocked do not reset it.
    var adsExpanded by remember { mutableStateOf(adsBlocked && !siteSettingsViewModel.currentPermissions.excludedFromAdblock) }
    val trackersBlocked by siteSettingsViewModel.secondaryAllowed.collectAsState()
    // Like the ads flag, this is seeded once from the global tracker setting and the site's
    // exclusion.
    var trackersExpanded by remember {
        mutableStateOf(trackersBlocked && !siteSettingsViewModel.currentPermissions.excludedFromTrackerBlocking)
    }
    // Toggles the per-site switch when blocking is on, otherwise opens the browser settings
    val adsToggleClick = {
        if (adsBlocked) {
            // The local flag flips first and its new value is passed to setCookiesBlocked, so the
            // button and the switch show the change at once.
            adsExpanded = !adsExpanded
            siteSettingsViewModel.setCookiesBlocked(adsExpanded)
        } else {
            // With ad blocking off globally there is no per-site switch, so the tap opens the
            // browser settings instead.
            onOpenSettings()
        }
    }
    val trackersToggleClick = {
        if (trackersBlocked) {
            trackersExpanded = !trackersExpanded
            // The tracker flag flips and its new value goes to setJavascriptBlocked, the same
            // pattern as for ads.
            siteSettingsViewModel.setJavascriptBlocked(trackersExpanded)
        } else {
            onOpenSettings()
        }
    }
    Column(modifier) {
        Row {
            BlockCountButton(
                R.string.ads_blocked, R.drawable.ic_adblock, blockedCounts.ads, adsExpanded, adsToggleClick,
                Modifier.weight(1f)
            )
            Spacer(Modifier.width(16.dp))
            BlockCountButton(
                R.string.trackers_blocked, R.drawable.ic_trackerblock, blockedCounts.trackers, trackersExpanded,
                trackersToggleClick, Modifier.weight(1f)
            )
        }
        // The settings hint appears when either kind of blocking is off globally, and tapping it
        // opens the browser settings.
        if (!adsBlocked || !trackersBlocked) {
            Text(
                annotatedDescription(
                    stringResource(R.string.adOrTrackerTurnedOffDescription), stringResource(R.string.go_to_settings)
                ),
                Modifier.padding(top = 8.dp).clickable(onClick = onOpenSettings),
                style = Theme.typography.body1
            )
        }
        // A per-site switch exists only for a kind of blocking that is on globally. It shares its
        // click handler with its button, so both stay in step.
        if (adsBlocked) {
            SiteSettingsSwitch(
                stringResource(R.string.ads_block_title), adsExpanded, adsToggleClick,
                Modifier.fillMaxWidth().padding(vertical = 16.dp)
            )
        }
        if (trackersBlocked) {
            SiteSettingsSwitch(
                stringResource(R.string.trackers_block_title), trackersExpanded, trackersToggleClick,
                Modifier.fillMaxWidth().padding(vertical = 16.dp)
            )
        }
    }
}

@Composable
private fun annotatedDescription(text: String, linkText: String): AnnotatedString = buildAnnotatedString {
    // The trailing space separates the description from the link text that follows.
    withStyle(SpanStyle(Theme.colors.onSurface)) { append("$text ") }
    withStyle(SpanStyle(Theme.colors.onSurfaceMedium)) { append(linkText) }
}

@Composable
private fun getTextAndSpanStyle(uri: Uri, securityState: ActivePageViewModel.SecurityState): List<Pair<String, SpanStyle>> {
    val scheme = uri.scheme ?: ""
    val host = uri.host ?: ""
    // A URI without a host joins with a single colon, so about:blank shows as "about:", since the
    // host is empty.
    val separator = if (host.isEmpty()) ":" else "://"
    val schemeDecoration =
        if (securityState == ActivePageViewModel.SecurityState.SslError) TextDecoration.LineThrough else TextDecoration.None
    return listOf(
        scheme to SpanStyle(getSchemeColor(scheme, securityState), textDecoration = schemeDecoration),
        separator to SpanStyle(Theme.colors.onSurface),
        host to SpanStyle(Theme.colors.onSurfaceMedium)
    )
}

@Composable
private fun getSchemeColor(scheme: String, securityState: ActivePageViewModel.SecurityState): Color = when {
    // The accent colour needs both https and the Secure state. An SSL error takes the tertiary
    // colour whatever the scheme.
    scheme == "https" && securityState == ActivePageViewModel.SecurityState.Secure -> Theme.colors.tertiaryAccent
    securityState == ActivePageViewModel.SecurityState.SslError -> Theme.colors.tertiary
    else -> Theme.colors.onSurface
}

@Composable
private fun SiteSettingsSwitch(text: String, checked: Boolean, onCheckedChange: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier) {
        Text(text, Modifier.weight(1f).padding(end = 16.dp), style = Theme.typography.subtitle1)
        // The switch's new value is ignored, and the handler simply toggles, so the switch follows
        // the caller's flag.
        CBSwitch(checked, { onCheckedChange() })
    }
}
