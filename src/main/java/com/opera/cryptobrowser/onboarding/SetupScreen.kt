package com.opera.cryptobrowser.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.buttons.ButtonStyle
import app.compose.buttons.CBTextButton
import app.theme.Theme
import app.theme.headlineStyle
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled SetupScreen.java (+ SetupScreenComposables, SetupTextButtonLabelLambda,
// ContinueButtonLambda): the template of the onboarding's setup pages.

/**
 * A setup page: a skip button at the top end (faded in while [onSkip] is set), [pagerContent] in the remaining height,
 * the progress indicator (animated to [progress]) and [content] (the page's buttons) below.
 */
@Composable
fun SetupScreen(
    pagerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    progress: Float,
    modifier: Modifier = Modifier,
    onSkip: (() -> Unit)? = null
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button fades in once a click handler is present
        val alpha by animateFloatAsState(if (onSkip != null) 1f else 0f, OnboardingFlows.createEventFlow(), label = "alpha")
        CBTextButton(
            onClick = { onSkip?.invoke() },
            modifier = Modifier.align(Alignment.End).alpha(alpha),
            buttonStyle = ButtonStyle.default
        ) {
            Text(stringResource(R.string.onboarding_skip))
        }
        Spacer(Modifier.height(72.dp))
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            pagerContent()
        }
        Spacer(Modifier.height(24.dp))
        val animatedProgress by animateFloatAsState(progress, OnboardingFlows.createEventFlow(), label = "progress")
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier.size(96.dp, 4.dp).clip(RoundedCornerShape(4.dp)),
            color = Theme.colors.onSurface,
            backgroundColor = Theme.colors.onSurfaceWeak
        )
        Spacer(Modifier.height(24.dp))
        content()
        Spacer(Modifier.height(16.dp))
    }
}

/** A setup page's header: the icon on an accent background, the title and the subtitle, centred. */
@Composable
fun SetupTitleView(iconRes: Int, titleRes: Int, subtitleRes: Int, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val accent = Theme.colors.primary
        // A circle in the accent colour behind the icon
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.drawBehind { drawCircle(accent) }
        )
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(titleRes),
            textAlign = TextAlign.Center,
            style = Theme.typography.headlineStyle(),
            color = Theme.colors.onSurface
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(subtitleRes),
            textAlign = TextAlign.Center,
            style = Theme.typography.body1,
            color = Theme.colors.onSurfaceMedium
        )
    }
}
