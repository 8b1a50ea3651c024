/*
 * Holds the onboarding screen's shared composable lambdas as static fields, each built once at
 * class initialisation by c_2.c from a key, false and a lambda singleton. The key given to c_2.c
 * matches the key that lambda passes to k_2.Z, so each field can be paired with its lambda by
 * number. Two lambdas read fields back when drawn: IconLambda reads textButtonLambda and
 * TrailingIconLambda reads dialogButtonLambda.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import n1.c_2;
import com.opera.cryptobrowser.onboarding.OnboardingPage;
import qm.n_2;
import qm.o_2;
import t0.r0_2;

/**
 * Cached composable lambdas used by the onboarding screen.
 */
public final class OnboardingScreenComposables {
    public static final OnboardingScreenComposables INSTANCE = new OnboardingScreenComposables();
    /**
     * The fields are public and static but not final, so reassigning one changes what the getters,
     * and the lambdas that read them, return from then on.
     */
    public static o_2<n0.g_2, OnboardingPage, i_2, Integer, Unit> animatedContentLambda = (o_2<n0.g_2, OnboardingPage, i_2, Integer, Unit>) (o_2) c_2.c(-22291399, false, OnboardingAnimatedContentLambda.INSTANCE);
    public static n_2<r0_2, i_2, Integer, Unit> outlinedButtonLambda = (n_2<r0_2, i_2, Integer, Unit>) (n_2) c_2.c(138485766, false, OutlinedButtonLabelLambda.INSTANCE);
    public static Function2<i_2, Integer, Unit> textButtonLambda = (Function2<i_2, Integer, Unit>) (Function2) c_2.c(-1534625195, false, TextButtonLambda.INSTANCE);
    /**
     * iconLambda and trailingIconLambda have no getter in this class.
     */
    public static Function2<i_2, Integer, Unit> iconLambda = (Function2<i_2, Integer, Unit>) (Function2) c_2.c(-346779278, false, IconLambda.INSTANCE);
    public static Function2<i_2, Integer, Unit> dialogButtonLambda = (Function2<i_2, Integer, Unit>) (Function2) c_2.c(-1174498964, false, DialogButtonLambda.INSTANCE);
    public static Function2<i_2, Integer, Unit> trailingIconLambda = (Function2<i_2, Integer, Unit>) (Function2) c_2.c(13346953, false, TrailingIconLambda.INSTANCE);

    public final o_2<n0.g_2, OnboardingPage, i_2, Integer, Unit> getAnimatedContentLambda() {
        return animatedContentLambda;
    }

    public final n_2<r0_2, i_2, Integer, Unit> getOutlinedButtonLambda() {
        return outlinedButtonLambda;
    }

    public final Function2<i_2, Integer, Unit> getTextButtonLambda() {
        return textButtonLambda;
    }

    public final Function2<i_2, Integer, Unit> getDialogButtonLambda() {
        return dialogButtonLambda;
    }
}
