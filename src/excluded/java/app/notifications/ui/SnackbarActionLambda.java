/*
 * Zero-argument callback that SnackbarLambda passes as deleteDialog's first argument; invoke calls
 * onAction, whose body is empty, and returns Unit.
 */
package app.notifications.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SnackbarActionLambda extends Lambda implements Function0<Unit> {
    public static final SnackbarActionLambda INSTANCE = new SnackbarActionLambda();

    SnackbarActionLambda() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        onAction();
        return Unit.INSTANCE;
    }

    public final void onAction() {
    }
}
