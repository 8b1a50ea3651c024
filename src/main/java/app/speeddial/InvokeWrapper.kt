package app.speeddial

/**
 * Wraps a no-argument action as a function object that forwards each call.
 */
internal class InvokeWrapper(private val action: () -> Unit) : () -> Unit {
  override fun invoke() {
    action.invoke()
  }
}
