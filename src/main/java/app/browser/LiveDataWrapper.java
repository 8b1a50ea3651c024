/*
 * Read-only facade over a LiveData that takes Kotlin function callbacks. map derives a new wrapper
 * through Transformations.map. The observe methods adapt a callback into an Observer, register it
 * and hand it back, so the caller can later pass it to removeObserver.
 */
package app.browser;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class LiveDataWrapper<T> {
private final LiveData<T> liveData;

/**
 * Static bodies for the lambdas below; each forwards the value to the captured function.
 */
private static final Object mapValueLambda(Function1 function1, Object obj) {
Intrinsics.checkNotNullParameter(function1, "$tmp0");
return function1.invoke(obj);
}

private static final void notifyForeverObserverLambda(Function1 function1, Object obj) {
Intrinsics.checkNotNullParameter(function1, "$f");
function1.invoke(obj);
}

private static final void notifyObserverLambda(Function1 function1, Object obj) {
Intrinsics.checkNotNullParameter(function1, "$f");
function1.invoke(obj);
}

public LiveDataWrapper(LiveData<T> liveData) {
Intrinsics.checkNotNullParameter(liveData, "liveData");
this.liveData = liveData;
}

public final LiveData<T> getLiveData() {
return this.liveData;
}

/**
 * Both getters read the LiveData's current value, which is null before any value is set.
 */
public T getValue2() {
return this.liveData.getValue();
}

public T getValue() {
return this.liveData.getValue();
}

public final <S> LiveDataWrapper<S> map(Function1<? super T, ? extends S> function1) {
return map2(function1);
}

public final <S> LiveDataWrapper<S> map2(Function1<? super T, ? extends S> function1) {
Intrinsics.checkNotNullParameter(function1, "t");
// The function runs each time the source emits, but only while the derived LiveData has active
// observers.
LiveData map = Transformations.map(this.liveData, obj -> mapValueLambda(function1, obj));
Intrinsics.checkNotNullExpressionValue(map, "map(this.internalData, t)");
return new LiveDataWrapper<>(map);
}

public Observer<T> observe(LifecycleOwner lifecycleOwner, Function1<? super T, Unit> function1) {
Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
Intrinsics.checkNotNullParameter(function1, "f");
// A fresh Observer is made on each call, so registering the same function twice yields two
// observers that must each be removed.
Observer<T> observer = obj -> notifyObserverLambda(function1, obj);
this.liveData.observe(lifecycleOwner, observer);
return observer;
}

public Observer<T> observeForever(Function1<? super T, Unit> function1) {
Intrinsics.checkNotNullParameter(function1, "f");
// Stays registered regardless of any lifecycle until removeObserver receives this returned
// instance.
Observer<T> observer = obj -> notifyForeverObserverLambda(function1, obj);
this.liveData.observeForever(observer);
return observer;
}

public final void removeObserver(Observer<T> observer) {
Intrinsics.checkNotNullParameter(observer, "observer");
this.liveData.removeObserver(observer);
}
}
