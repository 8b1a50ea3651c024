package app.delegate;

import reflection.PropertyInfo;

public final class DelegatesKt {
	/**
	 * Delegated property read: returns the supplier's current value.
	 */
	public static final <T> T getValue(Supplier<T> thisRef, Object thisObj, PropertyInfo<?> property) {
		return thisRef.get();
	}
}
