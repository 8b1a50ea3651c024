/*
 * Suspending job that asks the view model to process one favorite, then passes the resulting title
 * to onResult.
 */
package app.speeddial

import com.opera.cryptobrowser.speeddial.SpeedDialGridViewModel
import kotlinx.coroutines.CoroutineScope

internal class SpeedDialLoadCoroutine(
  private val model: SpeedDialGridViewModel,
  private val item: SpeedDialItem.FavoriteItem,
  private val onResult: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A null result ends the job without calling onResult. The scope argument is never used.
    val title = model.processEntry(item.favorite) ?: return
    onResult(title)
  }
}
