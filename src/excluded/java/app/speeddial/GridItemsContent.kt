package app.speeddial

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import t0.o
import t0.y

class GridItemsContent(
  private val items: List<SpeedDialItem>,
  private val itemHeight: Float,
  private val itemSpacing: Float,
  private val selectDisabled: Boolean,
  private val onPrimaryAction: (SpeedDialItem.FavoriteItem) -> Unit,
  // Change flags captured from the creating composable; not read here.
  private val changed: Int,
  private val onSecondaryAction: (SpeedDialItem.FavoriteItem) -> Unit,
  private val onTertiaryAction: (SpeedDialItem.FavoriteItem) -> Unit,
  private val selectedId: MutableState<Long?>,
  private val fillWidth: Boolean,
  private val events: d2.a_2,
) : @Composable (LazyGridItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyGridItemScope, index: Int) {
    val item = items[index]
    var modifier = Modifier.y(itemHeight).o(itemSpacing)
    if (fillWidth) {
      modifier = with(scope) { modifier.animateItemPlacement() }
    }
    when (item) {
      is SpeedDialItem.FavoriteItem -> {
        val onSelect = {
          events.a(d2.b_2.a.a())
          setSelectedItemId(selectedId, item.id)
        }
        val isSelected = getSelectedItemId(selectedId) == item.id
        speedDialItem(
          item,
          isSelected,
          remember(onPrimaryAction, item) { { onPrimaryAction(item) } },
          if (selectDisabled) null else onSelect,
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
