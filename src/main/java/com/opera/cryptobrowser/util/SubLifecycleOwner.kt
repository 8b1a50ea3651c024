package com.opera.cryptobrowser.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle owner that follows its parent's lifecycle and can be destroyed earlier with [destroy]
 * (e.g. when a view that it owns is released before its activity).
 */
class SubLifecycleOwner(private val parent: LifecycleOwner) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var destroyed = false

    private val parentObserver = LifecycleEventObserver { _, event ->
        if (!destroyed) {
            registry.handleLifecycleEvent(event)
        }
    }

    init {
        parent.lifecycle.addObserver(parentObserver)
    }

    override val lifecycle: Lifecycle
        get() = registry

    fun destroy() {
        if (destroyed) {
            return
        }
        parent.lifecycle.removeObserver(parentObserver)
        if (registry.currentState != Lifecycle.State.INITIALIZED) {
            registry.currentState = Lifecycle.State.DESTROYED
        }
        destroyed = true
    }
}
