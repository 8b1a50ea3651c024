/*
 * A shared zero-argument callback whose invoke does nothing but return Unit, usable wherever a
 * Function0 is required but no action should run.
 */
package sitesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rm.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }
}
