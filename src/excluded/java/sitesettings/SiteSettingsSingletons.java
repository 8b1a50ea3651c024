/*
 * Holds two composable lambdas, created once when the class loads and shared by callers. lambda_1
 * draws TrashIconContent and lambda_2 draws ResetButtonContent, each under the same key its
 * content uses for tracing.
 */
package sitesettings;

import g1.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n1.ComposableLambdaKt;

import qm.Function3;

import t0.r0_2;

public final class SiteSettingsSingletons {
    public static final SiteSettingsSingletons INSTANCE = new SiteSettingsSingletons();
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-394789375,
            false, TrashIconContent.INSTANCE);
    public static Function3<r0_2, Composer, Integer, Unit> lambda_2 = (Function3<r0_2, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1147128462,
            false, ResetButtonContent.INSTANCE);

    /**
     * Both getters return the static fields directly, so every caller gets the same instances.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1() {
        return lambda_1;
    }

    public final Function3<r0_2, Composer, Integer, Unit> getLambda_2() {
        return lambda_2;
    }
}
