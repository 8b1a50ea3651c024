/*
 * Runs on each search text change. The board is shown only for non-empty text, a repository search
 * fills the adapter, and searchVisible records whether the result is empty.
 */
package ixnora.ui

import kotlinx.coroutines.CoroutineScope
import app.browser.MutableObservable
import utils.isEmptyResult

class SearchTextChangedAction(
    private val fragment: ExploreDappsFragment,
    private val adapter: ExploreDappsFragment.DappSiteAdapter,
    private val searchVisible: MutableObservable<Boolean>,
) : suspend (CoroutineScope, CharSequence?, Int, Int, Int) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, text: CharSequence?, start: Int, before: Int, count: Int) =
        create(scope, text, start, before, count)

    suspend fun create(scope: CoroutineScope, text: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.boardVisible.set(!text.isNullOrEmpty())
        // Empty or null text only hides the board; the adapter and searchVisible keep their last
        // values.
        if (!text.isNullOrEmpty()) {
            fragment.dappRepository.search(text.toString())?.let { dapps ->
                if (fragment.isBoardVisible()) {
                    adapter.submit(fragment.mapDapps(dapps))
                    searchVisible.set(isEmptyResult(dapps))
                }
            } ?: run {
                // A missing search result is treated as an empty one
                searchVisible.set(true)
            }
        }
    }
}
