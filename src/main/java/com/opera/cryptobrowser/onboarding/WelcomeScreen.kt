/*
 * Shows the onboarding's first screen and, over it, a page for whichever agreement link the user
 * taps. WelcomeScreen keeps the tapped URL in saved state. WelcomeContent sets it through
 * onUrlClick, EulaWebViewScreen clears it through onBack, and the two AnimatedVisibility blocks
 * swap on whether it is null. licenseAgreement joins the three link labels into one string, and
 * addLink tags each label's span with a "URL" annotation that the ClickableText reads back at the
 * tapped offset.
 */
package com.opera.cryptobrowser.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.buttons.CBButton
import app.theme.Theme
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled WelcomeScreenKt.java (+ WelcomeScreenComposables and its lambdas): the first
// onboarding screen, with the links to the EULA, the terms of service and the privacy policy, and the accept button.

const val EULA_URL = "https://www.browser.example/eula/mobile"
const val TERMS_URL = "https://www.browser.example/terms"
const val PRIVACY_URL = "https://www.browser.example/privacy"

/** The welcome screen; a clicked terms link slides in its page (EulaWebViewScreen) until its back button. */
@Composable
fun WelcomeScreen(onFinish: () -> Unit, modifier: Modifier = Modifier) {
    // Holds the link URL to show; while it is null the welcome content is shown.
    val linkState: MutableState<String?> = rememberSaveable { mutableStateOf(null) }
    // Both children share one Box, so during a swap the outgoing view slides off while the other
    // slides in over the same area.
    Box(modifier) {
        // The negative offsets move the welcome content up off the top, while the link page enters
        // and leaves from below.
        AnimatedVisibility(
            visible = linkState.value == null,
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            WelcomeContent(onAccept = onFinish, onUrlClick = { linkState.value = it })
        }
        AnimatedVisibility(
            visible = linkState.value != null,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // While this block slides out after onBack, linkState is already null, so the fallback
            // keeps the argument non-null for those exit frames.
            EulaWebViewScreen(linkState.value ?: "", onBack = { linkState.value = null })
        }
    }
}

@Composable
private fun WelcomeContent(onAccept: () -> Unit, onUrlClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.padding(horizontal = 24.dp, vertical = 16.dp).fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(100.dp))
        Image(
            painterResource(R.drawable.ic_notification),
            contentDescription = "App icon",
            colorFilter = ColorFilter.tint(Theme.colors.primary)
        )
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(R.string.onboarding_welcome_title),
            Modifier.fillMaxWidth(),
            color = Theme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = Theme.typography.h1
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.onboarding_welcome_subtitle),
            Modifier.fillMaxWidth(),
            color = Theme.colors.onSurfaceMedium,
            textAlign = TextAlign.Center,
            style = Theme.typography.body1
        )
        Spacer(Modifier.weight(1f))
        // Built once per composition and used both to draw the text and to find the clicked
        // annotation, so both read the same offsets.
        val agreement = licenseAgreement()
        ClickableText(
            agreement,
            Modifier.fillMaxWidth(),
            style = Theme.typography.caption.copy(color = Theme.colors.onSurfaceMedium, textAlign = TextAlign.Center)
        ) { offset ->
            // Opens the URL annotated at the clicked character, if any.
            agreement.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { onUrlClick(it.item) }
        }
        Spacer(Modifier.height(32.dp))
        CBButton(onClick = onAccept, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.authDialogAcceptButtonLabel))
        }
    }
}

@Composable
private fun licenseAgreement(): AnnotatedString {
    val eula = stringResource(R.string.settingEULA)
    val terms = stringResource(R.string.settingTermsOfService)
    val privacy = stringResource(R.string.settingPrivacyStatement)
    // The three links in a line (the app has no agreement sentence resource yet).
    val text = AnnotatedString(listOf(eula, terms, privacy).joinToString("  ·  "))
    // Each addLink call copies the previous result with its annotations and adds one more span, so
    // the three links accumulate. If the labels were "EULA", "Terms" and "Privacy", the text would
    // be "EULA  ·  Terms  ·  Privacy", and "Terms" would span offsets 9 to 14, because the
    // separator is five characters long.
    return addLink(addLink(addLink(text, eula, EULA_URL), terms, TERMS_URL), privacy, PRIVACY_URL)
}

// Marks the first occurrence of link in text with a "URL" annotation and the link style.
@Composable
private fun addLink(text: AnnotatedString, link: String, url: String): AnnotatedString {
    // Only the first match is tagged, and a label that is not found in the text leaves the text
    // unchanged.
    val start = text.text.indexOf(link)
    if (start < 0) return text
    val end = start + link.length
    val accent = Theme.colors.primary
    return buildAnnotatedString {
        // append keeps the annotations and styles already on text, so links added by earlier calls
        // survive.
        append(text)
        // Uses the same "URL" tag that WelcomeContent's click handler looks up, with the link's
        // address as the annotation's item.
        addStringAnnotation("URL", url, start, end)
        addStyle(SpanStyle(color = accent, fontWeight = FontWeight.Bold), start, end)
    }
}
