package contentfilter

import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/** Hands an opened list stream over to the client of [source]. */
internal class NotifyListUpdatedCoroutine(
        private val source: ContentFilterListsSource,
        private val listDescription: ContentFilterListsSource.ListDescription,
        private val stream: InputStream?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The stream is forwarded unchanged and may be null; closing it is the client's job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.client.onListUpdated(listDescription, stream)
    }
}
