/*
 * Rule object for the title, cached by ContentLambda per icon reference. applyConstraints pairs
 * the argument's g() with the icon's b() at a gap of g_2.m(16), then pairs two more accessors with
 * ones from its own e().
 */
package geofence;

import h3.g_2;

import j3.b0_2;
import j3.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;
import rm.r_2;

// Title constraints
final class TitleConstraints extends r_2 implements Function1 {
    final j3.f_2 anchor;
    TitleConstraints(j3.f_2 anchor){
        super(1);
        this.anchor = anchor;
    }

    public final void applyConstraints( j3.e_2 $this$constrainAs) {
        q_2.h($this$constrainAs, "$this$constrainAs");
        v_2.a_2.a($this$constrainAs.g(), anchor.b(), g_2.m(16), 0.0f, 4, (Object)null);
        b0_2.a_2.a($this$constrainAs.f(), $this$constrainAs.e().e(), 0.0f, 0.0f, 6, (Object)null);
        b0_2.a_2.a($this$constrainAs.c(), $this$constrainAs.e().c(), 0.0f, 0.0f, 6, (Object)null);
    }

    @Override
    public Object invoke(Object o) {
        applyConstraints((j3.e_2) o);
        return Unit.INSTANCE;
    }
}
