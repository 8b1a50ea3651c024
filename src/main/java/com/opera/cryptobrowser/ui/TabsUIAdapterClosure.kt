/*
 * Lifecycle observer that removes the tabs adapter from the tab model's listeners when the owner
 * is destroyed, ending the adapter's callbacks.
 */
package com.opera.cryptobrowser.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TabsUIAdapterClosure internal constructor(
    private val ui: TabsUI,
    private val adapter: TabsUI.Adapter,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ui.tabModel.listeners.remove(adapter)
    }
}
