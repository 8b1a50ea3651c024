/*
 * Composes NotificationsScreenKt.deleteDialog with SnackbarActionLambda and SnackbarDismissLambda
 * as its first two callbacks and null as its third. NotificationsComposables wraps it under key
 * -1631438529.
 */
package app.notifications.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class SnackbarLambda extends Lambda implements Function2 {
    public static final SnackbarLambda INSTANCE = new SnackbarLambda();

    SnackbarLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i10) {
        // The body is skipped only when i10 & 11 equals 2 and composer.s() returns true; then
        // composer.A() is called instead.
        if ((i10 & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(-1631438529, i10, -1, "com.opera.cryptobrowser.notifications.ui.ComposableSingletons$NotificationsFragmentKt.lambda-6.<anonymous> (NotificationsFragment.kt:436)");
            }
            // The final 4 marks the null third argument as defaulted.
            NotificationsScreenKt.deleteDialog(SnackbarActionLambda.INSTANCE, SnackbarDismissLambda.INSTANCE, null, composer, 54, 4);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }
}
