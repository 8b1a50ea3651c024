/*
 * A zero-argument singleton lambda whose invoke runs the empty onClick and returns Unit.INSTANCE;
 * EmptyButtonLambda passes it as the warning's click handler.
 */
package sitesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rm.Lambda;

/* compiled from: InsecureConnectionWarning.kt */
final class NoOpClickLambda extends Lambda implements Function0 {
    public static final NoOpClickLambda INSTANCE = new NoOpClickLambda();

    public final void onClick() {
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    NoOpClickLambda() {
        super(0);
    }
}
