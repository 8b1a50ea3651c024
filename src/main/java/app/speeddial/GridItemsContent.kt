/*
 * Renders one speed-dial grid cell for a given index, as a composable lambda over a lazy grid item
 * scope. The item type picks the branch: favorites get a selectable tile wired to the three action
 * callbacks, extra items draw their own content, and any other item renders nothing. Selection is
 * read and written through the shared selectedId state, which every cell compares against its own
 * item id.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.speeddial

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

class GridItemsContent(
  private val items: List<SpeedDialItem>,
  private val itemHeight: androidx.compose.ui.unit.Dp,
  private val itemSpacing: androidx.compose.ui.unit.Dp,
  private val selectDisabled: Boolean,
  private val onPrimaryAction: (SpeedDialItem.FavoriteItem) -> Unit,
  // Change flags captured from the creating composable; not read here.
  private val onSecondaryAction: (SpeedDialItem.FavoriteItem) -> Unit,
  private val onTertiaryAction: (SpeedDialItem.FavoriteItem) -> Unit,
  private val selectedId: MutableState<Long?>,
  private val fillWidth: Boolean,
  private val events: androidx.compose.ui.hapticfeedback.HapticFeedback,
) : @Composable (LazyGridItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyGridItemScope, index: Int) {
    // The index must lie in 0 until items.size, or the list access throws.
    val item = items[index]
    var modifier = Modifier.width(itemHeight).height(itemSpacing)
    if (fillWidth) {
      // Placement animation is added only when fillWidth is true; it needs the item scope, hence
      // the with(scope) block.
      modifier = with(scope) { modifier.animateItemPlacement() }
    }
    when (item) {
      is SpeedDialItem.FavoriteItem -> {
        // Selecting plays the long-press haptic pulse, then stores this item's id as the
        // selection.
        val onSelect = {
          events.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
          setSelectedItemId(selectedId, item.id)
        }
        val isSelected = getSelectedItemId(selectedId) == item.id
        // Each remembered lambda is keyed on its callback and item, so it is rebuilt only when one
        // of those changes. When selectDisabled is true, the select slot gets an empty lambda.
        SpeedDialItem(
          item,
          isSelected,
          remember(onPrimaryAction, item) { { onPrimaryAction(item) } },
          if (selectDisabled) ({}) else onSelect,
          remember(onSecondaryAction, item) { { onSecondaryAction(item) } },
          remember(onTertiaryAction, item) { { onTertiaryAction(item) } },
          remember(selectedId) { { setSelectedItemId(selectedId, null) } },
          modifier,
        )
      }
      is SpeedDialItem.ExtraItem -> item.content(modifier)
      else -> {}
    }
  }
}
