/*
 * A nullable Long observable that counts up by one. Its observers hear only about changes made
 * after they subscribed, because each callback is wrapped in a change-only filter holding the
 * value read at subscription.
 */
package app.browser;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class IncrementingCounter extends NullableMutableObservable<Long> {
public void increment() {
Long current = (Long) getValue2();
// An unset value counts as 0, so the first increment stores 1.
this.set((current != null ? current : 0L) + 1L);
}

@Override
public Observer<Long> observe(LifecycleOwner lifecycleOwner, Function1<? super Long, Unit> action) {
Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
Intrinsics.checkNotNullParameter(action, "f");
Long initialValue = (Long) getValue2();
return super.observe(lifecycleOwner, new ChangeOnlyObserver(initialValue, this, action));
}

@Override
public Observer<Long> observeForever(Function1<? super Long, Unit> action) {
Intrinsics.checkNotNullParameter(action, "f");
Long initialValue = (Long) getValue2();
return super.observeForever(new ChangeOnlyForeverObserver(initialValue, this, action));
}

public IncrementingCounter() {
super();
}
}
