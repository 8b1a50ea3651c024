package app.speeddial

/**
 * Selector returning an item's id, for example as an IndexedItemKeyMapper input.
 */
internal object ItemIdSelector : (SpeedDialItem) -> Any {
  override fun invoke(item: SpeedDialItem): Any {
    return item.id
  }
}
