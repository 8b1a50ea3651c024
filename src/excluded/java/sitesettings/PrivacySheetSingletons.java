/*
 * Holds a single static field, built during class initialisation from key -598238767, false and
 * BackIconLambda.INSTANCE through ComposableLambdaKt.c. The key matches the one BackIconLambda
 * passes to ComposerKt.Z.
 */
package sitesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n1.ComposableLambdaKt;

import g1.Composer;

/* compiled from: PrivacySheet.kt */
public final class PrivacySheetSingletons {
    public static final PrivacySheetSingletons INSTANCE = new PrivacySheetSingletons();
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.c(-598238767, false, BackIconLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
