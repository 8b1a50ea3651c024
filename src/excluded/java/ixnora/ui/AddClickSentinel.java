package ixnora.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** No-op handler that DappsAppBar compares against to decide whether to show the add button. */
final class AddClickSentinel extends Lambda implements Function0<Unit> {
    /**
     * The only instance; invoking it does nothing, and DappsAppBar checks handlers against it.
     */
    public static final AddClickSentinel INSTANCE = new AddClickSentinel();

    AddClickSentinel() {
        super(0);
    }

    @Override
    public Unit invoke() {
        click();
        return Unit.INSTANCE;
    }

    /**
     * Empty body, so a call always just returns Unit.
     */
    public final void click() {
    }
}
