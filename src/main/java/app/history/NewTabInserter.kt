/*
 * Suspend callback that adds a tab entry through the dao and returns it.
 */
package app.history

import kotlinx.coroutines.CoroutineScope

class NewTabInserter(
    private val tabModel: TabModel,
    private val url: String,
    private val isDesktopMode: Boolean,
    private val loadModel: Originator,
    private val isPrivate: Boolean
) : suspend (CoroutineScope) -> TabEntry {
    override suspend fun invoke(scope: CoroutineScope): TabEntry {
        // Two privacy flags reach the dao: the originator's loadModel.isPrivate and this
        // inserter's own isPrivate field.
        return tabModel.dao.addTab(url, isDesktopMode, loadModel.id, loadModel.isPrivate, isPrivate)
    }
}
