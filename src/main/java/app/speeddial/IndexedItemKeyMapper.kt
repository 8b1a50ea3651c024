package app.speeddial

/**
 * Turns a grid index into a key by running keySelector on items[index].
 */
class IndexedItemKeyMapper(
  private val keySelector: (SpeedDialItem) -> Any?,
  private val items: List<SpeedDialItem>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return keySelector.invoke(items[index])
  }
}
