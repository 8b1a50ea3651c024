/*
 * A shared no-argument callback that does nothing and returns Unit. The camera permission prompt
 * receives it as its click action.
 */
package webapp.permissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jvm.Lambda;

final class EmptyClickAction extends Lambda implements Function0 {
    public static final EmptyClickAction INSTANCE = new EmptyClickAction();

    EmptyClickAction() {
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
