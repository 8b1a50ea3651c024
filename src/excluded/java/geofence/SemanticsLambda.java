/*
 * Function passed to o_2.b on the dialog layout's modifier, holding the same measurer given to
 * j_2.f. invoke passes the receiver and that measurer to a0_2.a.
 */
package geofence;

import j3.a0_2;
import j3.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r2.x_2;

import rm.q_2;
import rm.r_2;

// Semantics setter of the constraint layout
public final class SemanticsLambda extends r_2 implements Function1 {
    final y_2 loadModel;

    public SemanticsLambda(y_2 loadModel) {
        super(1);
        this.loadModel = loadModel;
    }

    public final void invoke( x_2 $this$semantics) {
        q_2.h($this$semantics, "$this$semantics");
        a0_2.a($this$semantics, this.loadModel);
    }

    @Override
    public Object invoke(Object o) {
        invoke((x_2) o);
        return Unit.INSTANCE;
    }
}
