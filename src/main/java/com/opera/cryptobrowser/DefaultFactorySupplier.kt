package com.opera.cryptobrowser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Wrapper function to get DefaultViewModelProviderFactory from activity.
 * Replaces lambda: { activity.defaultViewModelProviderFactory }
 */
class DefaultFactorySupplier(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    
    override fun invoke(): ViewModelProvider.Factory {
        // Each call reads the activity's current factory; this wrapper keeps no copy of it.
        return activity.defaultViewModelProviderFactory
    }
}
