package views

/**
 * The holder of a snack bar ([com.opera.cryptobrowser.ui.TitleBarView]) that shows it in a container of type [C],
 * as the bar calls it: [click] when the user has swiped the bar away, [clear] when the bar is done (its action was
 * taken, or it has nothing left to show). Both take the bar down.
 */
interface ClickHelper<C> {
    fun click()

    fun clear()
}
