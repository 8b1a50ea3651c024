/*
 * Holds the welcome screen's three shared lambdas, each created once by c_2.c under the key its
 * lambda passes to k_2.Z. When drawn, welcomeIconLambda nests linkButtonLambda, which it reads
 * through getLinkButtonLambda.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import n1.c_2;
import qm.n_2;
import t0.r0_2;

/**
 * Cached composable lambdas used by the welcome screen.
 */
public final class WelcomeScreenComposables {
    public static final WelcomeScreenComposables INSTANCE = new WelcomeScreenComposables();
    public static n_2<r0_2, i_2, Integer, Unit> welcomeButtonLambda = (n_2<r0_2, i_2, Integer, Unit>) (n_2) c_2.c(1366178910, false, WelcomeButtonLabelLambda.INSTANCE);
    public static Function2<i_2, Integer, Unit> linkButtonLambda = (Function2<i_2, Integer, Unit>) (Function2) c_2.c(-131750364, false, LinkButtonLambda.INSTANCE);
    /**
     * welcomeIconLambda has no getter here; the other two fields do.
     */
    public static Function2<i_2, Integer, Unit> welcomeIconLambda = (Function2<i_2, Integer, Unit>) (Function2) c_2.c(-500153369, false, WelcomeIconLambda.INSTANCE);

    public final n_2<r0_2, i_2, Integer, Unit> getWelcomeButtonLambda() {
        return welcomeButtonLambda;
    }

    public final Function2<i_2, Integer, Unit> getLinkButtonLambda() {
        return linkButtonLambda;
    }
}
