/*
 * Applies the same change-only filter to lifecycle-bound observation: values reach the wrapped
 * callback only once the counter differs from the value it held when this observer was built, and
 * invoke returns Unit for Function1.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChangeOnlyObserver extends Lambda implements Function1 {
final Long $initialValue;
final Function1<Long, Unit> $f;
final IncrementingCounter $this_observe;

ChangeOnlyObserver(Long l2, IncrementingCounter countRef, Function1<? super Long, Unit> function1) {
super(1);
this.$initialValue = l2;
this.$this_observe = countRef;
this.$f = (Function1<Long, Unit>) function1;
}

// Forwards only once the counter no longer holds the value it had when observing started.
public final void notifyIfChanged(Long l2) {
// A counter captured as null stays silent until it is first set.
if (!Intrinsics.areEqual(this.$initialValue, this.$this_observe.getValue2())) {
this.$f.invoke(l2);
}
}

@Override
public Object invoke(Object obj) {
notifyIfChanged((Long) obj);
return Unit.INSTANCE;
}
}
