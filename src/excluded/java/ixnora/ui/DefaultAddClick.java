/*
 * DappsAppBar substitutes the single INSTANCE when bit 8 of its defaults mask is set, and it
 * leaves out the add button while the handler is that instance.
 */
package ixnora.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** No-op add click handler used when DappsAppBar gets none. */
final class DefaultAddClick extends Lambda implements Function0<Unit> {
    public static final DefaultAddClick INSTANCE = new DefaultAddClick();

    DefaultAddClick() {
        super(0);
    }

    @Override
    public Unit invoke() {
        click();
        return Unit.INSTANCE;
    }

    public final void click() {
    }
}
