package app.rx;

import functions.ValueConsumer;

import handles.ConnectionHandle;

import observers.HandleCollector;

import reactive.ReactiveSource;

/**
 * Source whose connection handle is delivered to a consumer.
 * @param <T> the type of the emitted values
 */
public abstract class BlockingSource<T> extends ReactiveSource<T> {
	/**
	 * The handle is read as soon as subscribeActual returns, so only a handle delivered before
	 * that return is seen.
	 */
	public final ConnectionHandle blockingGet() {
	    // Collects the handle passed to the consumer and returns it
        HandleCollector observer = new HandleCollector();
        subscribeActual(observer);
        return observer.handle;
	}

	 public abstract void subscribeActual(ValueConsumer<? super ConnectionHandle> observer);
}
