/*
 * Links the element's g() anchor to the scope's e().f() and its f() anchor to $refs.c(), both with
 * zero gaps. invoke casts its argument to j3.e_2 and applies both links.
 */
package app.notifications.ui;

import j3.b0_2;
import j3.f_2;
import j3.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;
import rm.r_2;

final class TitleConstraints extends r_2 implements Function1 {

    final f_2 $refs;

    public final void applyConstraints(j3.e_2 $this$constrainAs) {
        q_2.h($this$constrainAs, "$this$constrainAs");
        v_2.a_2.a($this$constrainAs.g(), $this$constrainAs.e().f(), 0.0f, 0.0f, 6, null);
        b0_2.a_2.a($this$constrainAs.f(), this.$refs.c(), 0.0f, 0.0f, 6, null);
    }

    TitleConstraints(f_2 objectRef) {
        super(1);
        this.$refs = objectRef;
    }

    @Override
    public Object invoke(Object o) {
        applyConstraints((j3.e_2) o);
        return Unit.INSTANCE;
    }
}
