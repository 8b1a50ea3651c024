/*
 * Creates the tab model's thumbnail directory when it does not exist yet; mkdir creates only the
 * final level.
 */
package app.history

import kotlinx.coroutines.CoroutineScope

class DirectoryCreator(private val tabModel: TabModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val directory = tabModel.thumbsDir
        if (!directory.exists()) {
            directory.mkdir()
        }
    }
}
