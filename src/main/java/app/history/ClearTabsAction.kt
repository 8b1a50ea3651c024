/*
 * Suspend callback that clears stored tabs through the model's dao: private tabs when
 * includePrivate is set, regular tabs otherwise.
 */
package app.history

import kotlinx.coroutines.CoroutineScope

class ClearTabsAction(
    private val includePrivate: Boolean,
    private val tabModel: TabModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (includePrivate) {
            tabModel.dao.clearPrivate()
        } else {
            tabModel.dao.clearRegular()
        }
    }
}
