/*
 * Holds the setup screen's two shared button-label lambdas, each created once by c_2.c under the
 * same key its lambda passes to k_2.Z. Only textButtonLambda has a getter; continueButtonLambda is
 * a public static field without one.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import kotlin.Unit;
import n1.c_2;
import qm.n_2;
import t0.r0_2;

/**
 * Cached composable lambdas used by the setup screen.
 */
public final class SetupScreenComposables {
    public static final SetupScreenComposables INSTANCE = new SetupScreenComposables();
    public static n_2<r0_2, i_2, Integer, Unit> textButtonLambda = (n_2<r0_2, i_2, Integer, Unit>) (n_2) c_2.c(-1155126925, false, SetupTextButtonLabelLambda.INSTANCE);
    public static n_2<r0_2, i_2, Integer, Unit> continueButtonLambda = (n_2<r0_2, i_2, Integer, Unit>) (n_2) c_2.c(160256748, false, ContinueButtonLambda.INSTANCE);

    public final n_2<r0_2, i_2, Integer, Unit> getTextButtonLambda() {
        return textButtonLambda;
    }
}
