/*
 * Supplies a composable body that passes the current page holder and the OnboardingFlows
 * transition spec to n0.b_2.a, together with an inline content lambda that shows onboarding
 * buttons for each target page. The page holder and the OnboardingViewModel are captured when the
 * object is built. The buttons' accept and customize actions call into that view model. The lambda
 * traces itself separately from the outer body.
 */
package com.opera.cryptobrowser.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import o0.x0_2

internal class OnboardingScaffoldContent(
    private val currentPage: x0_2<OnboardingState.OnboardingPage>,
    private val viewModel: OnboardingViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This is the same skip test as the pager content, written the other way round. With
        // changed = 2 and a skipping composer, the group is skipped; any other masked value, such
        // as 3, runs the body.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2115607325,
                    changed,
                    -1,
                    "com.opera.cryptobrowser.onboarding.OnboardingScreenContent.<anonymous>.<anonymous> (OnboardingScreen.kt:124)",
                )
            }
            // The content lambda is made with composableLambda under key 1316200856, the same
            // number its inner trace event uses. It receives the page being shown as target, and
            // its own composer and changed flags.
            n0.b_2.a(
                currentPage,
                null,
                OnboardingFlows.OnboardingFlows.transitionSpec(),
                null,
                null,
                composableLambda(
                    composer,
                    1316200856,
                    true,
                ) { _: n0.g_2, target: OnboardingState.OnboardingPage, contentComposer: Composer, contentChanged: Int ->
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1316200856,
                            contentChanged,
                            -1,
                            "com.opera.cryptobrowser.onboarding.OnboardingScreenContent.<anonymous>.<anonymous>.<anonymous> (OnboardingScreen.kt:125)",
                        )
                    }
                    // onAccept is always passed, but onCustomize is passed only when the target
                    // page is customizable; otherwise null is passed. The icon comes from target,
                    // while the first argument is read from currentPage instead.
                    showOnboardingButtons(
                        currentPage.p(),
                        target.iconRes,
                        viewModel::onAccept,
                        if (target.customizable) viewModel::onCustomize else null,
                        t0.j0_2.k(t0.u0_2.n(s1.g_2.w, 0.0f, 1, null), h3.g_2.m(16), 0.0f, 2, null),
                        contentComposer,
                        24576,
                        0,
                    )
                    // This end event is guarded the same way as the start event inside the lambda,
                    // so the two stay balanced.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                },
                composer,
                196608,
                13,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
