package app.speeddial

/**
 * Key selector returning null for every item, whatever item it receives.
 */
object NullKeySelector : (SpeedDialItem) -> Any? {
  override fun invoke(item: SpeedDialItem): Any? {
    return null
  }
}
