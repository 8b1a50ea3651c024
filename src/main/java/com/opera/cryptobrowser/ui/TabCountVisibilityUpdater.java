/*
 * Observer callback that recomputes a visibility flag from a tab-count source whenever that source
 * changes. It ignores the value passed to it and re-reads the count, so a null count gives false
 * and any count above zero gives true (0 gives false, 2 gives true).
 */
package com.opera.cryptobrowser.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;

public final class TabCountVisibilityUpdater extends Lambda implements Function1 {
	public TabCountVisibilityUpdater(LiveDataWrapper liveData, MediatorObservable visibleState) {
		super(1);
		this.liveData = liveData;
		this.visibleState = visibleState;
	}

	public final void updateVisibility(Object it) {
		Integer tabCount = (Integer) this.liveData.getValue2();
		Boolean visible = tabCount != null && tabCount.intValue() > 0;
		this.visibleState.set(visible);
	}

	@Override
	public Object invoke(Object value) {
		this.updateVisibility(value);
		return Unit.INSTANCE;
	}

	final LiveDataWrapper liveData;
	final MediatorObservable visibleState;
}
