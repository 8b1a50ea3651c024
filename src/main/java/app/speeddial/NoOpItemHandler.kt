package app.speeddial

/**
 * Favorite-item handler with an empty body, usable where no action is wanted.
 */
internal object NoOpItemHandler : (SpeedDialItem.FavoriteItem) -> Unit {
  override fun invoke(item: SpeedDialItem.FavoriteItem) {
  }
}
