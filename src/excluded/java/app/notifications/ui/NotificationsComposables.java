/*
 * Holds six static Compose lambda wrappers, each built once at class initialization by
 * ComposableLambdaKt.composableLambdaInstance around a singleton lambda class from this package,
 * with tracking off. Each wrapper's key equals the key its inner lambda passes to traceEventStart;
 * a leading underscore in the field name stands for a minus sign, as in -1631438529, while the
 * field for -258932166 drops the sign. DividerLambda reads the sample-list wrapper back through
 * its getter, so the list is nested inside the surface.
 */
package app.notifications.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import t0.r0_2;

public final class NotificationsComposables {
    public static final NotificationsComposables INSTANCE = new NotificationsComposables();
    public static Function2<Composer, Integer, Unit> lambda$118519186 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(118519186, false, TrashIconLambda.INSTANCE);
    public static Function3<r0_2, Composer, Integer, Unit> lambda$258932166 = (Function3<r0_2, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-258932166, false, CancelButtonLambda.INSTANCE);
    public static Function3<r0_2, Composer, Integer, Unit> lambda$914032441 = (Function3<r0_2, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(914032441, false, DeleteButtonLambda.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda$1086960729 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1086960729, false, SampleNotificationsLambda.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda$1590435093 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1590435093, false, DividerLambda.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda$_1631438529 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1631438529, false, SnackbarLambda.INSTANCE);

    /**
     * The $app_betaGmsMainnetRelease suffix on each getter follows Kotlin's name mangling for
     * internal members of a module.
     */
    public final Function2<Composer, Integer, Unit> getLambda$118519186$app_betaGmsMainnetRelease() {
        return lambda$118519186;
    }

    public final Function3<r0_2, Composer, Integer, Unit> getLambda$258932166$app_betaGmsMainnetRelease() {
        return lambda$258932166;
    }

    public final Function3<r0_2, Composer, Integer, Unit> getLambda$914032441$app_betaGmsMainnetRelease() {
        return lambda$914032441;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1086960729$app_betaGmsMainnetRelease() {
        return lambda$1086960729;
    }
}
