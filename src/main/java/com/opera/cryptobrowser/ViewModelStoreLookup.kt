package com.opera.cryptobrowser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Wrapper function to get ViewModelStore from activity.
 * Replaces lambda: { activity.viewModelStore }
 */
class ViewModelStoreLookup(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        // Nothing is cached; each invocation returns the store the activity holds now.
        return activity.viewModelStore
    }
}
