/*
 * No-argument action that, when invoked, passes the held s0_2<Boolean> flag and the value true to
 * NotificationsScreenKt.updateFlagState. It then returns Unit.
 */
package app.notifications.ui;

import g1.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rm.r_2;

final class DismissAction extends r_2 implements Function0 {

    final s0_2<Boolean> $flag;

    public final void dismiss() {
        NotificationsScreenKt.updateFlagState(this.$flag, true);
    }

    DismissAction(s0_2<Boolean> flag) {
        super(0);
        this.$flag = flag;
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
