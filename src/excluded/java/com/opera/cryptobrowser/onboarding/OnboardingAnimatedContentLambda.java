/*
 * Chooses the body shown for one onboarding page inside an AnimatedContent scope, using the page
 * passed as targetState. A FinishPage shows ThemeSetupScreen and a NotificationsPage shows
 * NotificationSetupScreen. Any other page shows SetupScreen.setupTitleView, built from that page's
 * icon, title and subtitle resources. All three screens get the same modifier, which is built once
 * before the branch.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import g1.k_2;
import kotlin.Unit;
import com.opera.cryptobrowser.onboarding.FinishPage;
import com.opera.cryptobrowser.onboarding.NotificationsPage;
import com.opera.cryptobrowser.onboarding.OnboardingPage;
import qm.o_2;
import rm.q_2;
import rm.r_2;
import t0.j0_2;
import t0.u0_2;

final class OnboardingAnimatedContentLambda extends r_2 implements o_2 {
    public static final OnboardingAnimatedContentLambda INSTANCE = new OnboardingAnimatedContentLambda();

    public final void renderAnimatedContent(n0.g_2 animatedContentScope, OnboardingPage onboardingPage, i_2 composer, int i) {
        q_2.h(animatedContentScope, "$this$AnimatedContent");
        q_2.h(onboardingPage, "targetState");
        // Unlike the other lambdas in these files, this one has no skip branch, so the body runs
        // on every call.
        if (k_2.O()) {
            k_2.Z(-22291399, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$OnboardingScreenKt.lambda-1.<anonymous> (OnboardingScreen.kt:106)");
        }
        s1.g_2 modifier = j0_2.k(u0_2.n(s1.g_2.w, 0.0F, 1, null), h3.g_2.m(16), 0.0F, 2, null);
        // Each branch opens composer.e with its own key and closes with composer.K, which keeps
        // the three screens in separately keyed groups; each e is matched by one K within the same
        // branch.
        if (onboardingPage instanceof FinishPage) {
            composer.e(1414979641);
            ThemeSetupScreenKt.ThemeSetupScreen(modifier, null, composer, 6, 2);
            composer.K();
        } else if (onboardingPage instanceof NotificationsPage) {
            composer.e(1414979745);
            NotificationSetupScreenKt.NotificationSetupScreen(modifier, composer, 6, 0);
            composer.K();
        } else {
            composer.e(1414979826);
            SetupScreen.setupTitleView(onboardingPage.getIconRes(), onboardingPage.getTitleRes(), onboardingPage.getSubtitleRes(), modifier, composer, 3072, 0);
            composer.K();
        }
        if (k_2.O()) {
            k_2.Y();
        }
    }

    OnboardingAnimatedContentLambda() {
        super(4);
    }

    @Override
    public Object b0(Object obj, Object obj2, Object obj3, Object obj4) {
        renderAnimatedContent((n0.g_2) obj, (OnboardingPage) obj2, (i_2) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
