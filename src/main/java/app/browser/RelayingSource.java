/*
 * A counter that relays to a replaceable source. increment() is forwarded to the current source,
 * and each change the source reports increments this object through its superclass, so observers
 * here follow the source. With no source, increment() does nothing.
 */
package app.browser;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelayingSource extends IncrementingCounter {
    private IncrementingCounter source;
    private Observer<Long> sourceObserver;

    public final void setSource(IncrementingCounter newSource) {
        // The old source's observer is removed first, so a replaced source no longer drives this
        // counter.
        LiveDataWrapper liveDataWrapper = this.source;
        if (liveDataWrapper != null) {
            Observer<Long> observer = this.sourceObserver;
            Intrinsics.checkNotNull(observer);
            liveDataWrapper.removeObserver(observer);
        }
        this.source = newSource;
        this.sourceObserver = newSource == null ? null : newSource.observeForever(new SourceChangeListener());
    }

    @Override
    public void increment() {
        IncrementingCounter incrementingCounter = this.source;
        if (incrementingCounter != null) {
            incrementingCounter.increment();
        }
    }

    // Every change of the source is turned into an increment of this counter itself.
    private final class SourceChangeListener extends Lambda<Unit> implements Function1<Long, Unit> {
        SourceChangeListener() {
            super(1);
        }

        public final void onSourceChanged(Long value) {
            // Calls the superclass directly, because the overriding increment() would push the
            // change back into the source, whose change would then arrive here again without end.
            RelayingSource.super.increment();
        }

        @Override
        public Unit invoke(Long value) {
            onSourceChanged(value);
            return Unit.INSTANCE;
        }
    }
}
