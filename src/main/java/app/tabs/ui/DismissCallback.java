/*
 * No-argument callback singleton with an empty handler; invoke calls it and returns Unit, giving
 * callers a dismiss action that changes nothing.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissCallback extends Lambda implements Function0 {
    public final static DismissCallback INSTANCE = new DismissCallback();

    public final void onDismiss() {
    }

    DismissCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        onDismiss();
        return Unit.INSTANCE;
    }
}
