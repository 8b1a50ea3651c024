package contentfilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.launch

internal class ListUpdatedCoroutine(
  private val description: ContentFilterListsSource.ListDescription,
  private val source: ContentFilterListsSource
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val stream = if (description.enabledState == true) source.getListStream(description) else null
    scope.launch(a1_2.c(), block = NotifyListUpdatedCoroutine(source, description, stream))
  }
}
