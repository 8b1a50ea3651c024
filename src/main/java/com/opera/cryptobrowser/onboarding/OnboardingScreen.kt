package com.opera.cryptobrowser.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Kotlin form of the decompiled OnboardingScreen.kt parts that stand as Java or as decompiled Kotlin lambdas:
// OnboardingAnimatedContentLambda (and the other ComposableSingletons$OnboardingScreenKt lambdas, previews),
// OnboardingPagerContent.kt and OnboardingScaffoldContent.kt. OnboardingScreen and OnboardingButtons stand in
// OnboardingScreenKt.kt.

/** The upper part of a setup page: the page's content, sliding with the page transition. */
internal fun OnboardingPagerContent(currentPage: Transition<OnboardingState.OnboardingPage>): @Composable () -> Unit = {
    currentPage.AnimatedContent(transitionSpec = OnboardingFlows.transitionSpec()) { page ->
        OnboardingPageContent(page, Modifier.fillMaxWidth().padding(horizontal = 16.dp))
    }
}

/** The lower part of a setup page: its buttons (accept, and customize where the page has it). */
internal fun OnboardingScaffoldContent(
    currentPage: Transition<OnboardingState.OnboardingPage>,
    viewModel: OnboardingViewModel,
): @Composable () -> Unit = {
    currentPage.AnimatedContent(transitionSpec = OnboardingFlows.transitionSpec()) { target ->
        OnboardingButtons(
            // Clicks are ignored while the pages move.
            currentPage.isRunning,
            target.iconRes,
            viewModel::onAccept,
            if (target.customizable) viewModel::onCustomize else null,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
    }
}

/** A page's content: the theme setup (last page), the notification setup, or the page's title view. */
@Composable
private fun OnboardingPageContent(page: OnboardingState.OnboardingPage, modifier: Modifier) {
    when (page) {
        is OnboardingState.FinishPage -> ThemeSetupScreen(modifier)
        is OnboardingState.NotificationsPage -> NotificationSetupScreen(modifier)
        else -> SetupTitleView(page.imageRes, page.titleRes, page.subtitleRes, modifier)
    }
}
