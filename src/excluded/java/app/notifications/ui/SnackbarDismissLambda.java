/*
 * Zero-argument callback that SnackbarLambda passes as deleteDialog's second argument; invoke
 * calls onDismiss, whose body is empty, and returns Unit.
 */
package app.notifications.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SnackbarDismissLambda extends Lambda implements Function0<Unit> {
    public static final SnackbarDismissLambda INSTANCE = new SnackbarDismissLambda();

    SnackbarDismissLambda() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        onDismiss();
        return Unit.INSTANCE;
    }

    public final void onDismiss() {
    }
}
