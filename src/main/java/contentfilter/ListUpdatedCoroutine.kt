/*
 * Opens the stream for one list and hands it, together with the description, to
 * NotifyListUpdatedCoroutine on the main dispatcher.
 */
package contentfilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ListUpdatedCoroutine(
  private val description: ContentFilterListsSource.ListDescription,
  private val source: ContentFilterListsSource
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A null or false enabledState passes a null stream.
    val stream = if (description.enabledState == true) source.openListStream(description) else null
    scope.launch(Dispatchers.Main, block = NotifyListUpdatedCoroutine(source, description, stream))
  }
}
