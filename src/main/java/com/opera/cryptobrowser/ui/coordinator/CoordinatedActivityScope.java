/*
 * Mirrors whether a lifecycle owner has reached the started state as the visibility of a
 * coordinator scope. The constructor seeds visibility from the owner's current state, then
 * registers an observer that updates it on each lifecycle event and disposes the scope once the
 * owner is destroyed. Equality and hashing depend only on the wrapped owner.
 */
package com.opera.cryptobrowser.ui.coordinator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.ui.util.LifecycleStateChecks;

public final class CoordinatedActivityScope extends UiCoordinator.Visibility.Base {
	private final LifecycleOwner activity;
	private final ReadWriteProperty visibilityDelegate$delegate;
	/**
	 * The single property reference is handed to the delegate on every read and write of
	 * isVisible.
	 */
	static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(CoordinatedActivityScope.class, "isVisible", "isVisible()Z", 0))};

	@Override
	public boolean isVisible() {
		// The cast assumes the delegate stores a Boolean.
		return ((Boolean) this.visibilityDelegate$delegate.getValue(this, $$delegatedProperties[0])).booleanValue();
	}

	public void setVisible(boolean visible) {
		this.visibilityDelegate$delegate.setValue(this, $$delegatedProperties[0], visible);
	}

	@Override
	public String toString() {
		return "CoordinatedActivityScope(activity=" + this.activity + ')';
	}

	@Override
	public int hashCode() {
		return this.activity.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof CoordinatedActivityScope) {
				// Scopes are equal exactly when they wrap equal owners, which keeps this
				// consistent with hashCode.
				if (Intrinsics.areEqual(this.activity, ((CoordinatedActivityScope) other).activity)) {
					return true;
				}

				return false;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public CoordinatedActivityScope(LifecycleOwner activity) {
		super();
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.activity = activity;
		// Reading the current state gives a scope created after the owner has already started the
		// right value without waiting for an event.
		Lifecycle.State currentState = activity.getLifecycle().getCurrentState();
		Intrinsics.checkNotNullExpressionValue(currentState, "activity.lifecycle.currentState");
		Boolean initialValue = LifecycleStateChecks.isStarted(currentState);
		this.visibilityDelegate$delegate = new VisibleStateProperty(initialValue, this);
		activity.getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
				Intrinsics.checkNotNullParameter(source, "source");
				Intrinsics.checkNotNullParameter(event, "event");
				// The event's target state is used, so ON_STOP, whose target is CREATED, is judged
				// as CREATED.
				Lifecycle.State target = event.getTargetState();
				Intrinsics.checkNotNullExpressionValue(target, "event.targetState");
				CoordinatedActivityScope.this.setVisible(LifecycleStateChecks.isStarted(target));
				// ON_DESTROY targets DESTROYED, so visibility is updated first and dispose runs
				// afterwards.
				if (target == Lifecycle.State.DESTROYED) {
					CoordinatedActivityScope.this.dispose();
				}

			}
		});
		Delegates delegates = Delegates.INSTANCE;
	}
}
