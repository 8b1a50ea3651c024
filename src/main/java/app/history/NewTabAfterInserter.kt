/*
 * Suspend callback that creates a tab entry through the dao and returns it.
 */
package app.history

import kotlinx.coroutines.CoroutineScope

class NewTabAfterInserter(
    private val tabModel: TabModel,
    private val url: String,
    private val sortKey: Long,
    private val loadSibling: Boolean,
    private val loadModel: Originator
) : suspend (CoroutineScope) -> TabEntry {
    override suspend fun invoke(scope: CoroutineScope): TabEntry {
        // The originator id and privacy passed on come from loadModel rather than from this
        // class's own fields.
        return tabModel.dao.createTab(url, sortKey, loadSibling, loadModel.id, loadModel.isPrivate)
    }
}
