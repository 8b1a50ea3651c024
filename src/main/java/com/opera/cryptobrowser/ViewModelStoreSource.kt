package com.opera.cryptobrowser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Wrapper function to get ViewModelStore from activity.
 * Replaces lambda: { activity.viewModelStore }
 */
class ViewModelStoreSource(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        // Fetched from the activity at each invocation rather than held by this wrapper.
        return activity.viewModelStore
    }
}
