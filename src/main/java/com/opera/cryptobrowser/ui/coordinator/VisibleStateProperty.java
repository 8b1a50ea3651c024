/*
 * Observable delegate behind CoordinatedActivityScope.isVisible that calls the scope's
 * dispatchVisibility with the new value only when the boolean actually flips. Setting true after
 * true dispatches nothing, while setting false after true dispatches false.
 */
package com.opera.cryptobrowser.ui.coordinator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class VisibleStateProperty extends ObservableProperty {
	public VisibleStateProperty(Object initialValue, CoordinatedActivityScope scope) {
		super(initialValue);
		this.scope$inlined = scope;
	}

	@Override
	protected void afterChange(KProperty property, Object oldValue, Object newValue) {
		Intrinsics.checkNotNullParameter(property, "property");
		boolean state = ((Boolean) newValue).booleanValue();
		if (((Boolean) oldValue).booleanValue() != state) {
			this.scope$inlined.dispatchVisibility(state);
		}
	}

	final CoordinatedActivityScope scope$inlined;
}
