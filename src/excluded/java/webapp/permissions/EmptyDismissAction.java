/*
 * A shared no-argument callback whose invoke does nothing and returns Unit. The camera permission
 * prompt receives it as its dismiss action.
 */
package webapp.permissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jvm.Lambda;

final class EmptyDismissAction extends Lambda implements Function0 {
    public static final EmptyDismissAction INSTANCE = new EmptyDismissAction();

    EmptyDismissAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
