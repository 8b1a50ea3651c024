/*
 * Renders the string resource delete through TextKt.c inside a slot whose r0_2 receiver is checked
 * under the name $this$CBButton. NotificationsComposables wraps the single INSTANCE under key
 * 914032441, the key used for its trace.
 */
package app.notifications.ui;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.r0_2;

final class DeleteButtonLambda extends Lambda implements Function3 {
    public static final DeleteButtonLambda INSTANCE = new DeleteButtonLambda();

    DeleteButtonLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((r0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(r0_2 columnScope, Composer composer, int i10) {
        Intrinsics.h(columnScope, "$this$CBButton");
        // Same guard as the cancel label: i10 = 16 leaves the choice to composer.s(), while any
        // i10 whose bits under 81 differ from 16, such as 80 (giving 80), always runs the body.
        if ((i10 & 81) != 16 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(914032441, i10, -1, "com.opera.cryptobrowser.notifications.ui.ComposableSingletons$NotificationsFragmentKt.lambda-3.<anonymous> (NotificationsFragment.kt:392)");
            }
            TextKt.c(StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.delete, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
            // ComposerKt.Y() is called under the same ComposerKt.O() check that guarded
            // traceEventStart.
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }
}
