/*
 * Holds the lambda singletons of the insecure-connection warning as static fields. Each field
 * holds what ComposableLambdaKt.c returns for a key, false and one lambda INSTANCE, and each key
 * equals the one that lambda passes to ComposerKt.Z. The fields are set in declaration order, so
 * lambda2 exists before lambda3, whose DividerLambda reads it through getLambda2.
 */
package sitesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n1.ComposableLambdaKt;

import qm.Function3;

import t0.RowScope;

import g1.Composer;

/* compiled from: InsecureConnectionWarning.kt */
public final class InsecureConnectionWarningSingletons {
    public static final InsecureConnectionWarningSingletons INSTANCE = new InsecureConnectionWarningSingletons();

    /**
     * These fields are public, static and not final, so reassigning one would change what the
     * matching getter and its readers see.
     */
    public static Function3<RowScope, Composer, Integer, Unit> lambda1 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.c(1119785688, false, ButtonTextLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> lambda2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.c(1296865394, false, EmptyButtonLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> lambda3 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.c(225329974, false, DividerLambda.INSTANCE);

    public final Function3<RowScope, Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }

    public final Function2<Composer, Integer, Unit> getLambda2() {
        return lambda2;
    }
}
