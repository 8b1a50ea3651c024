/*
 * Supplies a composable body, as a (Composer, Int) -> Unit object, that passes the current
 * onboarding page holder, the OnboardingFlows transition spec and the shared content lambda from
 * OnboardingScreenComposables to n0.b_2.a.
 */
package com.opera.cryptobrowser.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import o0.x0_2

internal class OnboardingPagerContent(private val currentPage: x0_2<OnboardingState.OnboardingPage>) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked changed bits equal 0b0010 and the composer is
        // skipping. For example, changed = 2 gives 2 and 11 = 2, so it may skip, while changed = 3
        // gives 3 and always runs.
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    840867716,
                    changed,
                    -1,
                    "com.opera.cryptobrowser.onboarding.OnboardingScreenContent.<anonymous>.<anonymous> (OnboardingScreen.kt:105)",
                )
            }
            n0.b_2.a(
                currentPage,
                null,
                OnboardingFlows.OnboardingFlows.transitionSpec(),
                null,
                null,
                OnboardingScreenComposables.INSTANCE.getAnimatedContentLambda(),
                composer,
                196608,
                13,
            )
            // This uses the same guard as the start event, so start and end events stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
