/*
 * Reloads the model's tab list from the database: each call starts a main-thread coroutine that
 * cancels and awaits the previous load, fetches tabs on the database dispatcher, then rebuilds the
 * list, updates the count and notifies listeners.
 */
package app.history

import app.browser.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabsReloadListener(private val tabModel: TabModel) : (Boolean?) -> Unit {
    override fun invoke(includePrivate: Boolean?) {
        val loadingJob = tabModel.loadingJob
        tabModel.loadingJob = tabModel.scope.launch(Dispatchers.Main.immediate) {
            // Wait for any previous load to stop before replacing the tab list
            loadingJob?.cancelAndJoin()
            val tabs = withContext(AppDispatchers.dbDispatcher) {
                // A null argument counts as false here, so private tabs are left out.
                tabModel.dao.getTabs(includePrivate == true)
            }

            tabModel.tabs.clear()
            tabModel.tabs.ensureCapacity(tabs.size)

            for (tab in tabs) {
                tabModel.tabs.add(Tab(tab))
            }

            tabModel.tabCountState.set(tabModel.tabs.size)

            for (listener in tabModel.listeners) {
                listener.onTabsCleared()
            }
        }
    }
}
