package app.speeddial

/**
 * Turns a grid index into a content type via typeSelector on items[index].
 */
class IndexedItemTypeMapper(
  private val typeSelector: (SpeedDialItem) -> Any?,
  private val items: List<SpeedDialItem>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return typeSelector.invoke(items[index])
  }
}
