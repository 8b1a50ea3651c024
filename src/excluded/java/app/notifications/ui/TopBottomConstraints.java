/*
 * Stateless constraint block, shared as INSTANCE. It links the g() and b() anchors to the scope's
 * e().f() and e().b() with the same margin, and the f() anchor to e().e() with none.
 */
package app.notifications.ui;

import j3.b0_2;
import j3.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;
import rm.r_2;

final class TopBottomConstraints extends r_2 implements Function1 {

    public static final TopBottomConstraints INSTANCE = new TopBottomConstraints();

    public final void applyConstraints(j3.e_2 $this$constrainAs) {
        q_2.h($this$constrainAs, "$this$constrainAs");
        v_2 anchor = $this$constrainAs.g();
        j3.i_2.b_2 target = $this$constrainAs.e().f();
        // One margin value, 6, feeds both h3.g_2.m calls below, so changing it moves both links
        // together.
        float margin = 6;
        v_2.a_2.a(anchor, target, h3.g_2.m(margin), 0.0F, 4, null);
        v_2.a_2.a($this$constrainAs.b(), $this$constrainAs.e().b(), h3.g_2.m(margin), 0.0F, 4, null);
        b0_2.a_2.a($this$constrainAs.f(), $this$constrainAs.e().e(), 0.0f, 0.0f, 6, null);
    }

    TopBottomConstraints() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        applyConstraints((j3.e_2) o);
        return Unit.INSTANCE;
    }
}
