package app.history

import kotlinx.coroutines.CoroutineScope

class NewTabAfterInserter(
    private val tabModel: TabModel,
    private val url: String,
    private val sortKey: Long,
    private val loadSibling: Boolean,
    private val loadModel: LoadModel
) : suspend (CoroutineScope) -> TabEntity {
    override suspend fun invoke(scope: CoroutineScope): TabEntity {
        return tabModel.dao.insertTabAfter(url, sortKey, loadSibling, loadModel.id, loadModel.isPrivate)
    }
}
