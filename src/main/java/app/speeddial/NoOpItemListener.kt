package app.speeddial

/**
 * Favorite-item listener that accepts any item and performs no work.
 */
internal object NoOpItemListener : (SpeedDialItem.FavoriteItem) -> Unit {
  override fun invoke(item: SpeedDialItem.FavoriteItem) {
  }
}
