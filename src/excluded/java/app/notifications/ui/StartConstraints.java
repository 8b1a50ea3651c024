/*
 * Stateless constraint block, shared as INSTANCE. It links the element's g() anchor to the scope's
 * e().f() and its c() anchor to e().c(), both with zero gaps. Unlike ActionConstraints, it uses no
 * external references.
 */
package app.notifications.ui;

import j3.b0_2;
import j3.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;
import rm.r_2;

final class StartConstraints extends r_2 implements Function1 {

    public static final StartConstraints INSTANCE = new StartConstraints();

    public final void applyConstraints(j3.e_2 $this$constrainAs) {
        q_2.h($this$constrainAs, "$this$constrainAs");
        v_2.a_2.a($this$constrainAs.g(), $this$constrainAs.e().f(), 0.0f, 0.0f, 6, null);
        b0_2.a_2.a($this$constrainAs.c(), $this$constrainAs.e().c(), 0.0f, 0.0f, 6, null);
    }

    StartConstraints() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        applyConstraints((j3.e_2) o);
        return Unit.INSTANCE;
    }
}
