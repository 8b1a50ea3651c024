/*
 * Tells whether a page may use secure connections, by awaiting the delayed settings and negating
 * their exclusion flag.
 */
package app.pageview

import kotlinx.coroutines.CoroutineScope

internal class SecureConnectionsContinuation(
    private val loadModel: PageViewLoadModel
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val settings = loadModel.delayedSettings.await()
        return !settings.excludedFromSecureConnections
    }

}
