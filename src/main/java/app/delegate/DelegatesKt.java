package app.delegate;

import kotlin.reflect.KProperty;

public final class DelegatesKt {
	/**
	 * Delegated property read: returns the supplier's current value.
	 */
	public static final <T> T getValue(Supplier<T> thisRef, Object thisObj, KProperty<?> property) {
		// Nothing is cached: every property read calls get() again.
		return thisRef.get();
	}
}
