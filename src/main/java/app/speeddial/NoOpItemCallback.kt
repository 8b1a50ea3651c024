package app.speeddial

/**
 * Favorite-item callback that ignores its argument and does nothing when invoked.
 */
internal object NoOpItemCallback : (SpeedDialItem.FavoriteItem) -> Unit {
  override fun invoke(item: SpeedDialItem.FavoriteItem) {
  }
}
