/*
 * Wraps the back-icon and add-icon singletons into composable lambda instances once, when the
 * class loads. Each instance uses the same key its content method traces with. DappsAppBar reads
 * both through the getters, which return whatever the public static fields currently hold.
 */
package ixnora.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DappsPageComposables {
    public static final DappsPageComposables INSTANCE = new DappsPageComposables();
    public static Function2<Composer, Integer, Unit> backIconComposable = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1621946043, false, BackIconComposable.INSTANCE);
    public static Function2<Composer, Integer, Unit> addIconComposable = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-311662234, false, AddIconComposable.INSTANCE);

    public final Function2<Composer, Integer, Unit> getBackIconComposable() {
        return backIconComposable;
    }

    public final Function2<Composer, Integer, Unit> getAddIconComposable() {
        return addIconComposable;
    }
}
