/*
 * Constraint block driven by the shared reference set $refs. It links c() to $refs.a() with a gap
 * of 4 converted by h3.g_2.m. It links g() and b() to $refs.f() and $refs.b() with no gap. Only
 * the first link has a non-zero margin.
 */
package app.notifications.ui;

import j3.b0_2;
import j3.f_2;
import j3.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;
import rm.r_2;

final class SubtitleConstraints extends r_2 implements Function1 {

    final f_2 $refs;

    public final void applyConstraints(j3.e_2 $this$constrainAs) {
        q_2.h($this$constrainAs, "$this$constrainAs");
        b0_2.a_2.a($this$constrainAs.c(), this.$refs.a(), h3.g_2.m(4), 0.0f, 4, null);
        v_2.a_2.a($this$constrainAs.g(), this.$refs.f(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a($this$constrainAs.b(), this.$refs.b(), 0.0f, 0.0f, 6, null);
    }

    SubtitleConstraints(f_2 refs) {
        super(1);
        this.$refs = refs;
    }

    @Override
    public Object invoke(Object o) {
        applyConstraints((j3.e_2) o);
        return Unit.INSTANCE;
    }
}
