/*
 * Attaches a SearchTextChangedAction as the text-changed handler of a listener builder, passing on
 * the fragment, adapter and searchVisible flag that the action works on.
 */
package ixnora.ui

import app.browser.MutableObservable
import textlisteners.TextChangeListenerBuilder

class SearchTextWatcherRegistrar(
    private val fragment: ExploreDappsFragment,
    private val adapter: ExploreDappsFragment.DappSiteAdapter,
    private val searchVisible: MutableObservable<Boolean>,
) : (TextChangeListenerBuilder) -> Unit {
    override fun invoke(watcher: TextChangeListenerBuilder) = registerTextChangedListener(watcher)

    fun registerTextChangedListener(watcher: TextChangeListenerBuilder) {
        // A new action is created for each registration and holds only these references.
        watcher.onTextChanged(SearchTextChangedAction(fragment, adapter, searchVisible))
    }
}
