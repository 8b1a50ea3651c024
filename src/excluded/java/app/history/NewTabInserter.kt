package app.history

import kotlinx.coroutines.CoroutineScope

class NewTabInserter(
    private val tabModel: TabModel,
    private val url: String,
    private val isDesktopMode: Boolean,
    private val loadModel: LoadModel,
    private val isPrivate: Boolean
) : suspend (CoroutineScope) -> TabEntity {
    override suspend fun invoke(scope: CoroutineScope): TabEntity {
        return tabModel.dao.insertTab(url, isDesktopMode, loadModel.id, loadModel.isPrivate, isPrivate)
    }
}
