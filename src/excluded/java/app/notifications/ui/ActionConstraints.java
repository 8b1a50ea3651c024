/*
 * Function1 that takes a constraint scope (j3.e_2) and places one element. It links three of the
 * scope's anchors to references held in $refs and to the scope's own e() anchors. invoke casts its
 * argument, calls applyConstraints and returns Unit.
 */
package app.notifications.ui;

import j3.b0_2;
import j3.f_2;
import j3.t_2;
import j3.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;
import rm.r_2;

final class ActionConstraints extends r_2 implements Function1 {

    final f_2 $refs;

    public final void applyConstraints(j3.e_2 $this$constrainAs) {
        q_2.h($this$constrainAs, "$this$constrainAs");
        $this$constrainAs.h(t_2.a_6.a());
        // Only this link carries a margin: 8, converted by h3.g_2.m. The other two links pass 0.0f
        // for both gaps.
        v_2.a_2.a($this$constrainAs.g(), this.$refs.b(), h3.g_2.m(8), 0.0f, 4, null);
        b0_2.a_2.a($this$constrainAs.f(), this.$refs.e(), 0.0f, 0.0f, 6, null);
        b0_2.a_2.a($this$constrainAs.c(), $this$constrainAs.e().c(), 0.0f, 0.0f, 6, null);
    }

    ActionConstraints(f_2 refs) {
        super(1);
        this.$refs = refs;
    }

    @Override
    public Object invoke(Object o) {
        applyConstraints((j3.e_2) o);
        return Unit.INSTANCE;
    }
}
