/*
 * Builds the privacy top sheet as an animated navigation graph whose routes are the string forms
 * of UiState values, starting at the Idle route. The Idle screen gets three callbacks that push
 * the Failure, Loading and Empty routes. Failure can push Success, and the back callbacks passed
 * to the screens pop the stack. Every route reads from the same two view models: the site URI from
 * the site settings model, and web view, certificate, SSL and dapp data from the active page
 * model. A non-Idle initialState sends the sheet straight to that route.
 */
package sitesettings

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.opera.cryptobrowser.MainActivity
import app.pageview.ActivePageViewModel
import app.tabs.ui.DappSecurityInfoContent
import sitesettings.UiState.Empty
import sitesettings.UiState.Failure
import sitesettings.UiState.Idle
import sitesettings.UiState.Loading
import sitesettings.UiState.Success
import kotlinx.coroutines.launch

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PrivacyTopSheet(
    siteSettingsViewModel: SiteSettingsViewModel,
    activePageViewModel: ActivePageViewModel,
    hidePrivacySheet: () -> Unit,
    modifier: Modifier = Modifier,
    initialState: UiState = UiState.Idle
) {
    // The controller is remembered, so the back stack survives recomposition and is shared by
    // every route's callbacks.
    val navController = rememberAnimatedNavController()

    // Keyed on initialState, so the jump runs again only when the caller passes a different state.
    // For example, initialState Empty pushes the Empty route above Idle, so popping returns to the
    // Idle screen.
    LaunchedEffect(key1 = initialState) {
        when {
            initialState != Idle -> navController.navigate(initialState.toString())
            else -> {} // noop
        }
    }

    // Every route and every navigate call uses toString of a UiState value. Both sides must keep
    // producing the same string, or navigation finds no matching destination.
    val startRoute = Idle.toString()

    AnimatedNavHost(
        modifier = modifier,
        navController = navController,
        startDestination = startRoute
    ) {
        composable(
            route = Idle.toString()
        ) {
            var siteDataSize by remember { mutableStateOf(0L) }
            val scope = rememberCoroutineScope()
            // Refreshes the stored data size of the current site after every composition
            SideEffect {
                scope.launch {
                    siteDataSize = activePageViewModel.getSiteDataSize(siteSettingsViewModel.uri.toString())
                }
            }
            // Until the first size lookup finishes, siteDataSize is still 0, so only the view
            // model flag decides the result.
            val hasSiteData = siteSettingsViewModel.hasSiteData || siteDataSize > 0L
            SiteSettingsComposable(
                siteSettingsViewModel,
                activePageViewModel,
                hasSiteData,
                { navController.navigate(Failure.toString()) },
                { navController.navigate(Loading.toString()) },
                { navController.navigate(Empty.toString()) }
            )
        }

        composable(
            route = Failure.toString()
        ) {
            val uri = siteSettingsViewModel.uri
            val securityState = activePageViewModel.securityState
            // Comparing with true turns a missing web view into false rather than null.
            val isSecure = activePageViewModel.webView.value?.isSecure == true
            val hasInsecureResources = activePageViewModel.webView.value?.hasInsecureResources == true
            // Falls back to an empty issuer when the web view, certificate or issuer name is
            // missing.
            val issuerName = activePageViewModel.webView.value?.certificate?.issuedBy?.oName ?: ""
            val sslError = activePageViewModel.sslError.value
            CertificateRenderer(
                uri,
                securityState,
                isSecure,
                hasInsecureResources,
                issuerName,
                sslError,
                { navController.navigate(Success.toString()) },
                navController::popBackStack
            )
        }

        composable(
            route = Loading.toString()
        ) {
            // With no dapp security info, this route draws nothing and has no way back except
            // system navigation.
            val info = activePageViewModel.dappSecurityInfo.value ?: return@composable
            val context = LocalContext.current
            DappSecurityInfoContent(
                info,
                navController::popBackStack,
                { url: String ->
                    hidePrivacySheet()
                    openUrl(context, url)
                }
            )
        }

        composable(
            route = Success.toString()
        ) {
            // The certificate is null when there is no web view, and the renderer receives it as
            // is.
            CertificateViewRenderer(
                activePageViewModel.webView.value?.certificate,
                navController::popBackStack
            )
        }

        composable(
            route = Empty.toString()
        ) {
            // This state is separate from the Idle route's, so each route starts at 0 and measures
            // the size on its own.
            var siteDataSize by remember { mutableStateOf(0L) }
            val scope = rememberCoroutineScope()
            // Refreshes the stored data size of the current site after every composition
            SideEffect {
                scope.launch {
                    siteDataSize = activePageViewModel.getSiteDataSize(siteSettingsViewModel.uri.toString())
                }
            }
            PrivacyTopSheetContent(
                siteSettingsViewModel = siteSettingsViewModel,
                activePageViewModel = activePageViewModel,
                navController = navController,
                hidePrivacySheet = hidePrivacySheet,
                siteDataSize = siteDataSize
            )
        }

    }
}
/**
 * Opens the URL by starting the activity intent built by MainActivity.createNavigateIntent for the
 * given context.
 */
fun openUrl(context: Context, url: String) = context.startActivity(MainActivity.createNavigateIntent(context, url))
